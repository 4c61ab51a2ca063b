/*
 * Chooses the AdLoader's data source by whether a VAST URL is present. Only the URL case gets a
 * fallback builder, and that builder ignores its URL and returns an empty fallback sink.
 */
package unnamed

/**
 * Builds an [AdLoader] for an optional VAST URL; without a URL the loader
 * gets an empty data source.
 */
internal object SourceFactory {
    fun create(vastUrl: String?): AdLoader {
        if (vastUrl != null) {
            return AdLoader(
                source = UrlDataSource(vastUrl, null),
                ::createFallback,
            )
        }

        return AdLoader(
            source = EmptyDataSource(null),
        )
    }

    private fun createFallback(fallbackUrl: String): EventSink =
        EmptyFallbackSource()
}
