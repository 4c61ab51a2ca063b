/*
 * Reads the device API level, manufacturer and default locale tag.
 */
package unnamed

import android.os.Build
import java.util.Locale

object DeviceInfo {
    fun getApiLevel(): Int = Build.VERSION.SDK_INT
    fun getManufacturer(): String = Build.MANUFACTURER
    val languageTag: String get() {
        // Falls back to "en-US" if reading the locale throws.
        return try { Locale.getDefault().toLanguageTag() } catch (e: Exception) { "en-US" }
    }
}
