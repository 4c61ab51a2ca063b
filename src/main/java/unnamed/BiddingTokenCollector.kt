/*
 * Collects bidding tokens from every adapter of a collector in parallel on Dispatchers.Default and
 * returns them keyed by network name, logging the count and the elapsed time.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun collectBiddingTokens(
    collector: BiddingTokenCollector,
    context: Context,
    params: Map<String, Any>
): Map<String, String> = coroutineScope {
    val startTime = System.currentTimeMillis()
    // timeoutMillis is only reported here; this function applies no timeout itself.
    SdkLogger.debug("", "Collecting bidding tokens from ${collector.adapters.size} adapters with ${collector.timeoutMillis}ms timeout")

    val deferredTokens = collector.adapters
        .map { (networkName, adapter) ->
            async(Dispatchers.Default) {
                collectToken(collector = collector, adapter = adapter, context = context, params = params, networkName = networkName)
            }
        }

    // Adapters that yield null are dropped; if any collectToken call throws, awaitAll rethrows and
    // coroutineScope cancels the remaining requests.
    val results = deferredTokens.awaitAll()
        .filterNotNull()
        .toMap()

    val elapsed = System.currentTimeMillis() - startTime
    SdkLogger.debug("", "Collected ${results.size} tokens in ${elapsed}ms")

    if (results.isNotEmpty()) {
        SdkLogger.debug("", "Token summary:")
        results.forEach { (network, token) ->
            SdkLogger.debug("", "  - $network: ${token.length} chars")
        }
    }

    results
}
