/*
 * The class collectBiddingTokens (BiddingTokenCollector.kt) takes: the adapters keyed by network
 * name and the time each may take; and collectToken, which applies that time to one adapter.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

class BiddingTokenCollector(
    val adapters: Map<String, BiddingTokenAdapter>,
    val timeoutMillis: Long,
)

/** The network's token paired with its name, or null on timeout, failure, or a null or empty token. */
internal suspend fun collectToken(
    collector: BiddingTokenCollector,
    adapter: BiddingTokenAdapter,
    context: Context,
    params: Map<String, Any>,
    networkName: String,
): Pair<String, String>? {
    val token = try {
        withTimeoutOrNull(collector.timeoutMillis) { adapter.getBiddingToken(context, params) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SdkLogger.warn("", "$networkName bidding token failed: ${e.message}")
        null
    }
    if (token.isNullOrEmpty()) {
        SdkLogger.debug("", "$networkName returned no bidding token")
        return null
    }
    return networkName to token
}
