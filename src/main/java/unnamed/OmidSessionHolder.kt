/*
 * Base holder for an OMID ad session, its AdEvents, an active flag and a weak view reference,
 * which subclasses fill in; finishSession tears them down.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.iab.omid.library.velocity.adsession.AdEvents
import com.iab.omid.library.velocity.adsession.AdSession
import java.lang.ref.WeakReference

open class OmidSessionHolder(
    protected val context: Context,
    protected val sdkVersion: String,
) {
    protected var adSession: AdSession? = null
    protected var adEvents: AdEvents? = null
    protected var sessionActive: Boolean = false
    protected var viewRef: WeakReference<View>? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Tear down the active OMID session if any. Detaches viewRef so the
     * view reference is not held past the session lifetime.
     */
    fun finishSession() {
        // The fields are cleared before finish() is called, so a second call returns early, and an
        // exception from finish still leaves nothing referenced or active.
        val session = adSession ?: return
        adSession = null
        adEvents = null
        viewRef = null
        sessionActive = false

        try {
            session.finish()
        } catch (e: Exception) {
            SdkLogger.info(
                tag = "OmidNativeDisplaySession",
                message = "OMID native display session finish failed: ${e.message}",
                code = 124,
            )
        }
        // Posts an empty task to the main thread after one second.
        mainHandler.postDelayed({ }, 1000L)
    }
}
