/*
 * Picks a data source for an AdLoader from the VAST tag URL and the ad unit id.
 */
package unnamed

internal object AdLoaderFactory {
    /**
     * Create appropriate AdLoader based on configuration
     */
    fun createLoader(vastTagUrl: String?, adUnitId: String): AdLoader {
        return when {
            vastTagUrl != null && !vastTagUrl.startsWith("mock://") -> {
                AdLoader(adDataSource = NetworkSource())
            }
            vastTagUrl != null || adUnitId.startsWith("mock://") -> {
                val mockUrl = vastTagUrl ?: adUnitId
                val bannerMockLoader = BannerMockLoader(mockUrl)
                AdLoader(
                    adDataSource = bannerMockLoader,
                    adapterFactory = {
                        MockAdapter()
                    }
                )
            }
            else -> {
                AdLoader(adDataSource = FallbackSource())
            }
        }
    }

}
