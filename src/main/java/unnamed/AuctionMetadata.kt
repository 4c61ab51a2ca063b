/*
 * What the server tells about the auction that answered a load.
 */
package unnamed

data class AuctionMetadata(val auctionId: String? = null)
