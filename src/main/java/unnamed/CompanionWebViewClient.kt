/*
 * Routes the ad WebView's page-load, resource and navigation callbacks through shared state on the
 * AdWebView host. A page start is matched against the host's expected URL. It then stamps the
 * start time, cancels the pending timeout, reports readiness and starts the companion. Request
 * interception answers script, player-page and media URLs from memory, disk or app assets, and
 * hands creative-host URLs back to the host. Sub-frame POSTs stamp lastPostTime, which the
 * navigation filter later reads to strip the gesture from quick redirects. The first host that
 * reaches its final host check is stored as allowedHost, and later hosts are compared against it.
 */
package unnamed

import android.graphics.Bitmap
import android.os.SystemClock
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import io.meltavan.sdk.fullscreen.AdWebView

import java.io.ByteArrayInputStream
import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [WebViewClient] for the [AdWebView]:
 *
 *  - [onPageStarted] matches the expected navigation URL, cancels the pending
 *    timeout and then runs the page-ready and companion steps
 *  - [shouldInterceptRequest] serves the player page from the cached bundle or
 *    the bundled asset, the cached media files under `/media/`, the MRAID shim
 *    and the OMID scripts for the companion
 *  - [shouldOverrideUrlLoading] decides whether sub-frame navigations stay
 *    inside the WebView, are handed to the host, or are blocked
 *  - [onRenderProcessGone] turns renderer death into a fatal failure
 */
internal class CompanionWebViewClient(private val adHost: AdWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A null expected URL means no navigation is awaited. The fragment is cut before
        // comparing, so "…/player/x#t=1" matches an expected "…/player/x".
        val expected = adHost.expectedUrl ?: return
        if (url?.substringBefore('#') != expected) return

        // Ignore the callback once the ad is finished, dismissed, paused or
        // already started.
        if (adHost.finished || adHost.dismissed || adHost.pageStartedAt != 0L) return
        if (adHost.paused) return

        // A non-zero stamp is what the guard above reads as already started, so repeat callbacks
        // for the same URL return early.
        adHost.pageStartedAt = SystemClock.uptimeMillis()
        // Removing the queued timeout before reporting readiness keeps it from firing once the
        // page has started. Nulling the field records that no timeout is pending.
        adHost.pendingTimeout?.let(adHost.handler::removeCallbacks)
        adHost.pendingTimeout = null

        // Readiness is reported first, then the companion is started.
        adHost.notifyPageReady()
        adHost.startCompanion()
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
    ): Boolean {
        // didCrash separates a renderer crash from the system killing it. Both take the same fatal
        // path, and only the logged flag differs.
        val crashed = detail.didCrash()
        SdkLogger.debugDetailedWithDefaults(
            "AdPlayerWebView",
            "WebView render process gone (crash=$crashed)",
            90,
        )
        // The callback is read before tearDown runs, so the one invoked is the callback set before
        // teardown, whatever tearDown does to the field.
        val onFatalFailure = adHost.onFatalFailure
        adHost.tearDown()
        onFatalFailure?.invoke("WebView render process gone (crash=$crashed)")
        // Returning true tells WebView the loss was handled. Returning false would let the system
        // kill the app process.
        return true
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // A request without a URL is left to the WebView's default loading.
        val url = request.url ?: return null
        val isMainFrame = request.isForMainFrame
        val method = request.method

        val now = SystemClock.uptimeMillis()
        // Only sub-frame POSTs are stamped. shouldOverrideUrlLoading compares this time to treat a
        // redirect arriving within 15 s as gesture-free.
        if (!isMainFrame && method.equals("POST", ignoreCase = true)) {
            adHost.lastPostTime = now
        }

        // MRAID shim for the companion, extracted from the player page and
        // kept in memory per player path.
        if (url.lastPathSegment == "mraid.js") {
            val context = adHost.context
            val manager = PlayerBundleManager
            val playerPage = manager.cachedPlayerPage
            // The key is the cached file's absolute path, or "bundled" when none is cached.
            // Switching bundles therefore makes a stored shim miss and forces a fresh extraction.
            val playerVersion = playerPage?.absolutePath ?: "bundled"

            // The shim comes from three tiers. First is the stored pair whose key matches the
            // current version, then an extraction from the cached page, then an extraction from
            // the bundled asset. Either extraction stores its bytes back under that key.
            val bytes = manager.cachedMraidShim?.takeIf { it.first == playerVersion }?.second
                ?: playerPage?.let { dir ->
                    MraidShimExtractor.extractMraidShim(
                        try {
                            // A read failure passes null to the extractor instead of throwing.
                            dir.readText()
                        } catch (e: Exception) {
                            null
                        }
                    )?.toByteArray(Charsets.UTF_8)?.also {
                        manager.cachedMraidShim = playerVersion to it
                    } ?: run {
                        // When the cached page yields no shim, this logs and returns null, so the
                        // next elvis tries the bundled asset.
                        SdkLogger.infoWithDefaults("PlayerBundleManager",
                            "mraid shim block missing from cached player — extracting from bundled asset", 94)
                        null
                    }
                } ?: MraidShimExtractor.extractMraidShim(
                    try {
                        // The bundled page is read whole into a string; use closes the reader even
                        // when reading throws.
                        context.assets.open("velocity_player.html").bufferedReader().use { it.readText() }
                    } catch (e: Exception) {
                        null
                    }
                )?.toByteArray(Charsets.UTF_8)?.also { shim ->
                    manager.cachedMraidShim = playerVersion to shim
                } ?: run {
                    SdkLogger.debugDetailedWithDefaults("PlayerBundleManager",
                        "mraid shim block missing from bundled player — companion MRAID will not work", 94)
                    null
                }

            // Returning null lets the WebView request mraid.js normally instead of being served an
            // empty script.
            if (bytes == null) {
                SdkLogger.debugDetailedWithDefaults("AdPlayerWebView",
                    "mraid shim unavailable — companion MRAID will not work", 83)
                return null
            }
            // The body is served from the shim bytes held in memory, with no-cache so the page
            // revalidates on each load.
            return WebResourceResponse(
                "text/javascript", "UTF-8", 200, "OK",
                mapOf(
                    "Content-Type" to "text/javascript; charset=UTF-8",
                    "Cache-Control" to "no-cache",
                ),
                ByteArrayInputStream(bytes),
            )
        }

        // OMID service script for the companion, served from the app's assets.
        if (url.lastPathSegment == "omid.js") {
            return try {
                // The asset stream is passed to the response unread, so the script is streamed
                // rather than buffered. A missing asset throws into the catch.
                val input = adHost.context.assets.open("omid.js")
                WebResourceResponse(
                    "text/javascript", "UTF-8", 200, "OK",
                    mapOf(
                        "Content-Type" to "text/javascript; charset=UTF-8",
                        "Cache-Control" to "no-cache",
                    ),
                    input,
                )
            } catch (e: Exception) {
                // Returning null after logging lets the request load normally.
                SdkLogger.infoWithDefaults("AdPlayerWebView",
                    "omid.js asset not found — companion OMID service unavailable", 83)
                null
            }
        }

        // OMID probe script for the companion; a missing asset is ignored.
        if (url.lastPathSegment == "omid_probe.js") {
            return try {
                // Unlike omid.js, a failure here is silent and returns null.
                val input = adHost.context.assets.open("omid_probe.js")
                WebResourceResponse(
                    "text/javascript", "UTF-8", 200, "OK",
                    mapOf(
                        "Content-Type" to "text/javascript; charset=UTF-8",
                        "Cache-Control" to "no-cache",
                    ),
                    input,
                )
            } catch (e: Exception) {
                null
            }
        }

        // Serve the player page on any /player/ path.
        if (url.host == "appassets.androidplatform.net" && url.path?.startsWith("/player/") == true) {
            val manager = PlayerBundleManager
            val playerPage = manager.cachedPlayerPage

            // The cached page is read whole. A read failure drops and deletes that cache entry and
            // starts a background re-download when a player config and app context exist. That
            // request then falls through to the bundled asset.
            val bytes = playerPage?.let { dir ->
                try {
                    dir.readBytes()
                } catch (e: Exception) {
                    SdkLogger.infoDetailed("PlayerBundleManager",
                        "failed to read cached player bytes — falling back to bundled asset " +
                            "(${e::class.java.simpleName}: ${e.message}; " +
                            "exists=${dir.exists()}; ${dir.path})",
                        131,
                        e)
                    // The entry is cleared only if it still names this file, so a different bundle
                    // set meanwhile is kept. The stored shim is dropped with it because its key is
                    // derived from this file.
                    if (manager.cachedPlayerPage == dir) {
                        manager.cachedPlayerPage = null
                        manager.cachedMraidShim = null
                    }
                    PlayerBundleLoader.deleteBundle(dir)
                    val config = manager.playerConfig
                    if (config != null) {
                        manager.appContext?.let { ctx ->
                            CoroutineScope(Dispatchers.Default).launch {
                                PlayerBundleManager.download(config, ctx, "cached player unreadable")
                            }
                        }
                    }
                    null
                }
            }

            // Both branches send no-store, so the page is not cached and a re-downloaded bundle is
            // read on the next load.
            return if (bytes != null) {
                WebResourceResponse(
                    "text/html", "UTF-8", 200, "OK",
                    mapOf(
                        "Content-Type" to "text/html; charset=UTF-8",
                        "Cache-Control" to "no-store",
                    ),
                    ByteArrayInputStream(bytes),
                )
            } else {
                try {
                    val input = adHost.context.assets.open("velocity_player.html")
                    WebResourceResponse(
                        "text/html", "UTF-8", 200, "OK",
                        mapOf(
                            "Content-Type" to "text/html; charset=UTF-8",
                            "Cache-Control" to "no-store",
                        ),
                        input,
                    )
                } catch (e: Exception) {
                    SdkLogger.debugDetailed("AdPlayerWebView",
                        "velocity_player.html missing from assets", 83, e)
                    // A 404 with no body answers the request here instead of returning null, so
                    // the player path is not fetched normally.
                    WebResourceResponse(
                        "text/html", null, 404, "Not Found",
                        emptyMap(), null,
                    )
                }
            }
        }

        // Creative resources are served by the ad view itself.
        if (url.host == "creative.androidplatform.net") {
            // Whatever interceptCreative returns, null included, becomes this request's result.
            return adHost.interceptCreative(url)
        }

        // Past this point only the asset host is handled; other hosts load normally.
        if (url.host != "appassets.androidplatform.net") return null

        if (url.path?.startsWith("/media/") == true) {
            // The Range header only reaches the fallback; the cached-file branch ignores it and
            // sends the whole file.
            val rangeHeader = request.requestHeaders?.get("Range")
            val lastSegment = url.lastPathSegment.orEmpty()
            // Files are looked up by last path segment alone, so /media/a/x.mp4 and /media/x.mp4
            // resolve to the same entry.
            val mediaFile = adHost.mediaFiles[lastSegment]

            if (mediaFile != null && mediaFile.isFile) {
                // Canonical paths resolve symlinks and ".." segments. The trailing slash in the
                // prefix stops a sibling directory such as ".../media2/x" from passing the check.
                val cacheRoot = File(File(adHost.context.cacheDir, "io.meltavan.sdk"), "media").canonicalPath
                val canonicalPath = mediaFile.canonicalPath
                if (!canonicalPath.startsWith("$cacheRoot/")) {
                    SdkLogger.debugDetailedWithDefaults("AdPlayerWebView",
                        "media intercept: path escapes cache dir — rejecting", 83)
                    // A rejected path gets a 403 with no body and never reaches mediaFallback.
                    return WebResourceResponse("video/mp4", null, 403, "Forbidden", emptyMap(), null)
                }

                // Serve the cached file as a plain 200 OK with its length.
                SdkLogger.debug("AdPlayerWebView",
                    "media intercept: serving ${mediaFile.name} (${mediaFile.length()}B) as 200 OK")
                val stream = try {
                    mediaFile.inputStream()
                } catch (e: Exception) {
                    // The file may have vanished after the check above.
                    return adHost.mediaFallback(lastSegment, url.path, rangeHeader, "file disappeared between check and open")
                }
                // The content type is fixed to video/mp4, whatever the file's name or extension.
                return WebResourceResponse(
                    "video/mp4", null, 200, "OK",
                    mapOf(
                        "Content-Type" to "video/mp4",
                        "Content-Length" to mediaFile.length().toString(),
                        // No support for sparse Range requests.
                        "Accept-Ranges" to "none",
                    ),
                    stream,
                )
            }

            // Reached when the segment has no entry or the entry is not a regular file.
            return adHost.mediaFallback(lastSegment, url.path, rangeHeader, "no cached file")
        }

        // Asset-host paths other than /player/ and /media/ load normally.
        return null
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // Returning true cancels the load, so a main-frame navigation to any URL other than
        // about:blank is dropped and is not opened anywhere.
        if (request.isForMainFrame) {
            // In the main frame only about:blank may load.
            return request.url.toString() != "about:blank"
        }
        // A sub-frame navigation without a URL proceeds.
        val url = request.url ?: return false
        // Only POST requests get the http/https allowance below.
        val isPost = request.method.equals("POST", ignoreCase = true)
        val scheme = url.scheme?.lowercase().orEmpty()
        val host = url.host
        var hasGesture = request.hasGesture()
        val isRedirect = request.isRedirect
        val now = SystemClock.uptimeMillis()
        // A redirect within 15 s of the last sub-frame POST does not count as
        // a user gesture.
        if (!isRedirect) {
            // A non-redirect navigation clears the POST stamp, so only redirects following a POST
            // before the next plain navigation can lose their gesture.
            adHost.lastPostTime = 0L
        } else {
            val lastPost = adHost.lastPostTime
            // For a POST at 10 000 ms, a redirect at 24 999 ms gives 14 999 < 15 000, so the
            // gesture is dropped. At 25 000 ms it is kept, and a zero stamp never suppresses it.
            hasGesture = hasGesture && !(lastPost != 0L && now - lastPost < 15_000L)
        }

        val decision = when {
            scheme == "blob" || scheme == "data" || scheme == "file" || scheme == "about" ->
                NavigationDecision.ALLOW
            host == "creative.androidplatform.net" ->
                NavigationDecision.ALLOW
            // Sub-frame POSTs to http or https are allowed for any host and never set allowedHost.
            isPost && (scheme == "http" || scheme == "https") && host != null ->
                NavigationDecision.ALLOW
            // A URL with no host, such as mailto:, opens externally only with a gesture; otherwise
            // it is blocked.
            host == null -> if (hasGesture) NavigationDecision.OPEN_EXTERNALLY
                else NavigationDecision.BLOCK
            else -> {
                val allowed = adHost.allowedHost
                when {
                    // The first host to reach this check is stored and allowed. From then on, each
                    // later host is compared against it.
                    allowed == null -> {
                        adHost.allowedHost = host
                        NavigationDecision.ALLOW
                    }
                    host == allowed -> NavigationDecision.ALLOW
                    // A different host without a gesture still loads inside the frame; only a
                    // gesture-backed navigation to another host is sent out.
                    !hasGesture -> NavigationDecision.ALLOW
                    else -> NavigationDecision.OPEN_EXTERNALLY
                }
            }
        }

        return when (decision) {
            NavigationDecision.ALLOW -> false
            NavigationDecision.OPEN_EXTERNALLY -> {
                // The URL goes to the host callback and the in-WebView load is cancelled. With no
                // callback set, the navigation is simply dropped.
                adHost.onCompanionExternalNavigation?.invoke(url.toString())
                true
            }
            NavigationDecision.BLOCK -> true
        }
    }
}
