/*
 * Holds one OMID JavaScript session service and two flags that gate script injection. tearDown
 * clears all three at once and resolves the completion callbacks through a shared pending list.
 * injectServiceScript puts the service script into an ad web view at most once for each assigned
 * service. A service has to be assigned to sessionService before injection does anything. After a
 * teardown, injection stays blocked until a new service is set. None of the fields is
 * synchronized.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.iab.omid.library.velocity.adsession.JavaScriptSessionService
import io.meltavan.sdk.fullscreen.AdWebView

internal class OmidSessionManager(
    private val context: Context,
    private val sdkVersion: String,
) {
    /** JS-side session service — null when there is no active session or tearDown has been called. */
    internal var sessionService: JavaScriptSessionService? = null

    /** True once the script has been successfully injected (single-injection guard). */
    internal var scriptInjected = false

    /** Session-ready flag; cleared on teardown. */
    internal var ready = false

    /**
     * Completion callbacks of an in-flight teardown. Non-null exactly while a teardown of
     * the JS service is waiting to resolve.
     */
    internal var pendingTearDownCallbacks: MutableList<() -> Unit>? = null

    /**
     * Tears down the OMID JS session service and calls [onComplete] once the teardown
     * reports back, fails, or after a 1500 ms fallback timeout. Without an active service,
     * [onComplete] joins an in-flight teardown or runs immediately.
     */
    fun tearDown(onComplete: () -> Unit) {
        // The field is cleared before resolution, so a tearDown call made while this one is in
        // flight sees null and joins its list.
        val service = sessionService
        // Clear session state immediately so later calls see no active session.
        sessionService = null
        ready = false
        scriptInjected = false

        if (service == null) {
            // Either another teardown is in flight (merge into its callback list) or there
            // is no active session (fire immediately).
            val currentlyPending = pendingTearDownCallbacks
            if (currentlyPending != null) {
                currentlyPending.add(onComplete)
            } else {
                // Runs synchronously on the caller's thread, not posted to the main looper as on
                // the other paths.
                onComplete()
            }
            return
        }

        // Callers that join later append to this same list, so they run in the same drain.
        val pending = mutableListOf(onComplete)
        pendingTearDownCallbacks = pending

        // Runs the callbacks at most once, whichever resolution path fires first; the shared
        // reference is only cleared if it still points at this call's list.
        var drained = false
        // The service callback and the 1500 ms timeout both post this lambda. Both run on the main
        // looper, so the flag needs no locking, and the second run does nothing.
        val drainPending: () -> Unit = {
            if (!drained) {
                drained = true
                // Example: teardown A is pending with list LA. A new service is set and teardown B
                // installs LB. When A's timeout fires it drains LA and leaves LB in place for B.
                if (pendingTearDownCallbacks === pending) {
                    pendingTearDownCallbacks = null
                }
                pending.forEach { it.invoke() }
            }
        }

        val mainHandler = Handler(Looper.getMainLooper())

        try {
            // The success value does not change handling; a reported failure drains exactly like
            // success.
            service.tearDown { success ->
                mainHandler.post(drainPending)
            }
        } catch (e: Exception) {
            SdkLogger.infoDetailed(
                "OmidSessionManager",
                "OMID JS session service teardown failed: ${e.message}",
                117,
            )
            // Drain right away; no timeout is scheduled on this path.
            mainHandler.post(drainPending)
            // No fallback timeout is scheduled, because the posted drain already resolves the
            // callbacks.
            return
        }

        // Fallback in case the service never reports back.
        mainHandler.postDelayed(drainPending, 1500L)
    }

    /**
     * Tears down with no completion callback.
     */
    fun tearDownQuietly() {
        // While another teardown is in flight, the empty callback is just added to that teardown's
        // list.
        tearDown {}
    }

    /**
     * Loads the OMID service JS and injects it into [webView] via
     * [android.webkit.WebView.evaluateJavascript]. No-op without an active session service
     * or once the script has been injected. Failures are logged and swallowed.
     */
    fun injectServiceScript(webView: AdWebView) {
        if (sessionService == null || scriptInjected) return
        // A null return means no script is available; scriptInjected stays false, so a later call
        // tries again.
        val script = OmidServiceScriptLoader.load(context)
        if (script == null) {
            SdkLogger.infoDetailed(
                "OmidSessionManager",
                "OMID service JS unavailable \u2014 injection skipped",
                115,
            )
            return
        }
        try {
            // The result callback is ignored. The flag below marks the call as issued, not that
            // the script succeeded.
            webView.evaluateJavascript(script) { }
            // Reached only if the call did not throw, so a thrown exception leaves injection open
            // for a retry.
            scriptInjected = true
        } catch (e: Exception) {
            SdkLogger.infoDetailed(
                "OmidSessionManager",
                "OMID service JS injection failed: ${e.message}",
                115,
            )
        }
    }
}
