/*
 * Fires tracking pixels in the background and never reports to the caller. A single URL goes out
 * as a fire-and-forget impression fetch; a list of click trackers is fetched one by one, and each
 * one that fails or answers with a non-2xx status is reported as a ClickTrackingFailed event for
 * the ad's format and network.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Request

object TrackerFirer {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Fires one pixel URL; failures are only logged by the fetch. */
    @JvmStatic
    fun fire(url: String) {
        scope.launch { FetchImpressionTracker(url).track() }
    }

    /** Fires each click tracker URL and reports every failed one. */
    @JvmStatic
    fun fire(urls: List<String>, loadConfig: LoadConfig, networkName: String) {
        scope.launch {
            for (url in urls) {
                val failure: String? = try {
                    val request = Request.Builder().url(url).build()
                    HttpClients.client().newCall(request).execute().use { response ->
                        if (response.isSuccessful) null else "HTTP ${response.code}"
                    }
                } catch (e: Exception) {
                    e.message ?: e.javaClass.simpleName
                }
                if (failure != null) {
                    SdkLogger.debug("TrackerFirer", "click tracker failed: $url ($failure)")
                    EventDispatcher.dispatch(
                        AdEventBuilder.buildEvent(
                            AdEventType.ClickTrackingFailed, loadConfig, networkName, errorReason = failure,
                        ),
                    )
                }
            }
        }
    }
}
