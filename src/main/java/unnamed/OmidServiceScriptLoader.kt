/*
 * Reads the OMID service script (the app asset omid.js) as text; null when the asset is missing or
 * unreadable.
 */
package unnamed

import android.content.Context

internal object OmidServiceScriptLoader {

    fun load(context: Context): String? =
        try {
            context.assets.open("omid.js").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
}
