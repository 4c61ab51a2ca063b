/*
 * Builds the renditions list the video player gets with init: each MediaRendition as a map, with a
 * localUrl under the asset host's /media/ path when its file is in the media cache. Those cached
 * files are put into the AdWebView's mediaFiles by file name, where its /media/ interception serves
 * them; a rendition that is not cached is played from its network URL.
 */
package unnamed

import io.meltavan.sdk.fullscreen.AdWebView
import java.io.File

internal object RenditionBuilder {

    private const val MEDIA_URL = "https://appassets.androidplatform.net/media/"

    fun buildRenditions(mediaFiles: List<MediaRendition>, webView: AdWebView): List<Map<String, Any?>> {
        val cacheDir = PlayerDownloader(webView.context).cacheDir
        return mediaFiles.map { rendition ->
            // A rendition that carries its own local path uses it; otherwise the cache file named
            // by its URL, as UrlBundleFetcher stores it.
            val file = rendition.localPath?.let(::File) ?: File(cacheDir, PlayerDownloader.fileNameFor(rendition.url))
            val localUrl = if (file.isFile) {
                webView.mediaFiles[file.name] = file
                MEDIA_URL + file.name
            } else {
                null
            }
            mapOf(
                "url" to rendition.url,
                "localUrl" to localUrl,
                "width" to rendition.width,
                "height" to rendition.height,
                "bitrateKbps" to rendition.bitrateKbps,
                "fps" to rendition.fps,
                "codec" to rendition.codec,
            )
        }
    }
}
