/*
 * Turns the catalog's JSON creative for a banner mock tag into a successful load result that holds
 * a one-entry AdResponse.
 */
package unnamed

import com.google.gson.JsonParser
import io.meltavan.sdk.models.MeltaVanError

/**
 * Builds a synthetic [AdResponse] from the mock banner creative for [mockTag];
 * fails for tags that are not banner mock tags.
 */
internal class BannerMockLoader(
    private val mockTag: String
) : AdDataSource {
    override suspend fun load(request: AdPayload): AdLoadResult {
        // Tags outside MockCreativeCatalog.bannerTags fail with error code 2007 instead of loading
        // another format's creative.
        if (mockTag !in MockCreativeCatalog.bannerTags) {
            SdkLogger.infoWithDefaults(tag = "DefaultBannerAdLoaderFactory", message = "Non-banner mock tag '$mockTag' used for a banner load; failing", code = 112)
            return AdLoadResult.Failure(
                MeltaVanError(
                    2007,
                    "Mock tag '$mockTag' is not a banner mock tag."
                )
            )
        }

        val creativeJson = MockCreativeCatalog.getCreativeJson(mockTag)
        
        // Gson's asJsonObject throws if the catalog JSON is not an object.
        val creative = JsonParser.parseString(creativeJson).asJsonObject
        
        // The creative is wrapped as the only network response, under credId vlcBidder.
        val response = AdResponse(
            ads = listOf(
                NetworkAdResponse(network = "vlcBidder", adPayload = creative)
            )
        )
        
        return AdLoadResult.Success(response)
    }
}
