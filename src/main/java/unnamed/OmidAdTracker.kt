/*
 * The OMID native display session of a native ad. attachOmidView registers the view the container
 * gives it: the first time, when the ad has verifications, it activates OMID and starts the session
 * on that view; later views replace the registered one. impressionOccurred reports the impression
 * to a started session. Failures are logged and leave the ad unmeasured.
 */
package unnamed

import android.content.Context
import android.view.View
import com.iab.omid.library.velocity.adsession.AdEvents
import com.iab.omid.library.velocity.adsession.AdSession
import com.iab.omid.library.velocity.adsession.AdSessionConfiguration
import com.iab.omid.library.velocity.adsession.AdSessionContext
import com.iab.omid.library.velocity.adsession.CreativeType
import com.iab.omid.library.velocity.adsession.ImpressionType
import com.iab.omid.library.velocity.adsession.Owner
import java.lang.ref.WeakReference

internal class OmidAdTracker(
    context: Context,
    sdkVersion: String,
    private val verifications: List<AdVerification>,
) : OmidSessionHolder(context, sdkVersion) {

    fun attachOmidView(view: View) {
        viewRef = WeakReference(view)
        adSession?.let {
            it.registerAdView(view)
            return
        }
        if (verifications.isEmpty()) return
        try {
            val partner = OmidHelper.activatePartner(context, sdkVersion, TAG) ?: return
            val script = OmidServiceScriptLoader.load(context) ?: return
            val sessionContext = AdSessionContext.createNativeAdSessionContext(
                partner, script, OmidHelper.createVerificationResources(verifications, TAG), null, null,
            )
            val configuration = AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.NATIVE_DISPLAY, ImpressionType.VIEWABLE, Owner.NATIVE, Owner.NONE, false,
            )
            val session = AdSession.createAdSession(configuration, sessionContext)
            session.registerAdView(view)
            session.start()
            adSession = session
            adEvents = AdEvents.createAdEvents(session)
            sessionActive = true
        } catch (e: Exception) {
            SdkLogger.instance.info(TAG, "OMID native display session start failed: ${e.message}", 124)
        }
    }

    fun impressionOccurred() {
        try {
            adEvents?.impressionOccurred()
        } catch (e: Exception) {
            SdkLogger.instance.info(TAG, "OMID native impression failed: ${e.message}", 124)
        }
    }

    private companion object {
        const val TAG = "OmidNativeDisplaySession"
    }
}
