/*
 * A bidding network's side of token collection: returns its bidding token, or null when it has none.
 */
package unnamed

import android.content.Context

fun interface BiddingTokenAdapter {
    suspend fun getBiddingToken(context: Context, params: Map<String, Any>): String?
}
