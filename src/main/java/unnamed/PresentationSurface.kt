/*
 * Starts the fullscreen Activity for the session host that the controller has just made active. The
 * launch takes a fresh session token into Timing.activeSessionToken (the Activity claims it by negating
 * it and frees it on destroy); while another session holds it, nothing is started. If the Activity
 * can't be started, the token is freed and onDismissed runs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

internal class PresentationSurface {
    fun present(context: Context, isRewarded: Boolean, onDismissed: () -> Unit): Boolean {
        val token = Timing.sessionTokenCounter.incrementAndGet()
        if (!Timing.activeSessionToken.compareAndSet(0L, token)) return false
        val intent = Intent()
            .setClassName(context.packageName, "io.meltavan.sdk.fullscreen.FullscreenAdActivity")
            .putExtra("vlc_fullscreen_session_token", token)
            .putExtra("vlc_fullscreen_is_rewarded", isRewarded)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Timing.activeSessionToken.compareAndSet(token, 0L)
            SdkLogger.warn("PresentationSurface", "Fullscreen activity not started: ${e.message}")
            onDismissed()
            false
        }
    }
}
