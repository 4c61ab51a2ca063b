/*
 * Holds a swappable PlayerDownloader factory that defaults to the plain constructor, plus a fixed
 * bidder name.
 */
package unnamed

import android.content.Context

/** Supplies the [PlayerDownloader] factory and the bidder name. */
class BidderConfig(
    val loaderFactory: (Context) -> PlayerDownloader = { ctx ->
        PlayerDownloader(context = ctx)
    },
) {
    val bidderName: String = "vlcBidder"
}
