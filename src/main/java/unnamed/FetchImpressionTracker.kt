/*
 * Sends one blocking GET through the shared HTTP client and reads past part of the reply before
 * closing it. The calling thread waits until the response arrives, and no error reaches the
 * caller.
 */
package unnamed

import okhttp3.Request

/**
 * Fetches an impression tracking URL and drains up to 64 KB of the response body
 * before closing it. Failures of the fetch are logged and otherwise ignored.
 */
internal class FetchImpressionTracker(
    private val url: String,
) {
    fun track() {
        try {
            // A malformed URL makes the builder throw IllegalArgumentException, which the catch
            // below logs like a network failure.
            val request = Request.Builder().url(url).build()
            HttpClients.client().newCall(request).execute().use { response ->
                // Drain at most 64 KB; errors while draining are swallowed.
                response.body?.source()?.use { runCatching { it.skip(65_536L) } }
            }
        } catch (e: Exception) {
            // Anything thrown before or during the call, including I/O errors from execute(), ends
            // up here.
            SdkLogger.debugDetailed(
                message = "Impression tracking failed: ${e.message}",
                code = 53,
                throwable = e,
            )
        }
    }
}
