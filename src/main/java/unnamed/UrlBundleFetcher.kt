/*
 * Resolves a URL to a local file: an existing regular file named by the URL's key in the loader's
 * cache directory wins; otherwise the pre-cache task runs inside a coroutine scope.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.coroutineScope

/**
 * Returns the file cached for [url] in the loader's cache directory when it exists;
 * otherwise fetches it via [preCacheMediaTask].
 */
class UrlBundleFetcher(
    private val loader: PlayerDownloader,
    private val url: String,
) {
    suspend fun fetch(): File? {
        val cached = File(loader.cacheDir, PlayerDownloader.fileNameFor(url))
        if (cached.isFile) return cached
        return coroutineScope { PreCacheMediaTask(loader, url).run() }
    }
}
