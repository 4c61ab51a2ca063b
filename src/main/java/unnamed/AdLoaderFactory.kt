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
                AdLoader(source = EmptyDataSource(null))
            }
            vastTagUrl != null || adUnitId.startsWith("mock://") -> {
                val mockUrl = vastTagUrl ?: adUnitId
                AdLoader(
                    source = BannerMockLoader(mockUrl),
                    adapterFactory = {
                        EmptyFallbackSource()
                    }
                )
            }
            else -> {
                AdLoader(source = EmptyDataSource(null))
            }
        }
    }

}
