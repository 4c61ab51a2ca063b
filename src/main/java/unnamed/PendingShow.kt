/*
 * A show asked for while the ad was still loading: the Activity to show over and the listener that
 * asked, run when the load ends. Dropping it clears the listener.
 */
package unnamed

import android.app.Activity

class PendingShow(val activity: Activity, @Volatile var listener: Any?)
