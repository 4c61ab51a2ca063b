/*
 * The auction request posted to /v2/mobile/load for one ad unit. AdPayload is the same request
 * under the name AdApiClient uses.
 */
package unnamed

data class AuctionRequest(
    val clientKey: String,
    val appName: String? = null,
    val sessionId: String,
    val deviceToken: String? = null,
    val prompt: String? = null,
    val aiResponse: String? = null,
    val conversationHistory: List<String>? = null,
    val additionalContext: Map<String, String>? = null,
    val adUnitId: String,
    val adUnitDepth: Int? = null,
    val adSize: NativeAdSize? = null,
    val placementType: AdFormat,
    val adType: AdType? = null,
    val width: Int? = null,
    val height: Int? = null,
    val biddingTokens: Map<String, TokenDataWrapper>? = null,
    val sdkInfo: SessionMetadata,
    val includePreliminaryText: Boolean? = null,
)

typealias AdPayload = AuctionRequest

/** The native ad sizes an auction asks for. */
enum class NativeAdSize { XS, S, M, L }

/** One adapter's bidding token, as the auction sends it. */
data class TokenDataWrapper(val token: String)
