/*
 * Reads a single consent value from the app's default SharedPreferences and accepts only non-blank
 * strings. Every other outcome returns null: a missing key, blank text, a non-string type or a
 * thrown exception. Each is logged with logName, at debug level or through ErrorLogger.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager

internal object ConsentDataReader {

    /**
     * gdprApplies is a nullable Boolean, so null stands as a third state apart from true and
     * false.
     */
    data class ConsentData(
        val gdprApplies: Boolean?,
        val tcfConsentString: String?,
        val tcfAdditionalConsent: String?
    )

    fun readConsentValue(context: Context, key: String, logName: String): String? {
        return try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Reading through prefs.all instead of getString lets a value stored with another
            // type, such as an Integer, be logged and rejected rather than throwing a
            // ClassCastException.
            val rawValue = prefs.all[key]

            when {
                rawValue == null -> null
                rawValue is String -> {
                    // For example, "  " yields null, while " 1 " is returned as is, untrimmed.
                    if (rawValue.isBlank()) {
                        SdkLogger.debug("", "$logName is empty or contains only whitespace")
                        null
                    } else {
                        SdkLogger.debug("", "$logName found: $rawValue")
                        rawValue
                    }
                }
                else -> {
                    SdkLogger.debug(
                        "ConsentDataProvider",
                        "$logName has invalid type: ${rawValue::class.java.simpleName}, expected String"
                    )
                    null
                }
            }
        } catch (e: Exception) {
            // A failed read is treated as "no TCF consent data".
            ErrorLogger.logException(
                e,
                StringBuilder("Failed to read ").append(logName).append(" from SharedPreferences: "),
                SdkLogger,
                "ConsentDataProvider"
            )
            null
        }
    }
}
