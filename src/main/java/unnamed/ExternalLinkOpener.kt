/*
 * Opens a URL outside the ad with an ACTION_VIEW intent. Under IN_APP the intent carries the
 * Custom Tabs session extra, so a browser that supports it shows the page in a tab over the app;
 * under EXTERNAL it opens in the browser app as a new task. open returns whether an activity took
 * the intent.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

internal object ExternalLinkOpener {

    /** The Custom Tabs protocol's session extra; a null binder asks for a tab without a session. */
    private const val EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION"

    fun open(context: Context, url: String, policy: NavigationPolicy): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (policy == NavigationPolicy.IN_APP) {
            intent.putExtras(Bundle().apply { putBinder(EXTRA_CUSTOM_TABS_SESSION, null) })
        }
        // A context that is no Activity can only start an activity in a new task.
        if (context !is Activity || policy == NavigationPolicy.EXTERNAL) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            SdkLogger.infoDetailed("ExternalLinkOpener", "no activity opens $url", 83, e)
            false
        }
    }
}
