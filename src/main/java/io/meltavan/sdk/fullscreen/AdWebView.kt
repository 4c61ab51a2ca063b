/*
 * The WebView that runs the fullscreen ad's player page. loadPlayer loads the page from the asset
 * host with CompanionWebViewClient and a PlayerBridge, and posts a page-load timeout on handler that
 * the client removes once the page starts; if it fires, the view is torn down and onFatalFailure
 * is called. postMessage sends the player one JSON message {type, payload}; messages sent before
 * the player's handshake are held and sent right after onHandshake has run. The player's messages
 * come back through PlayerBridge as the on* callbacks. The navigation state the client reads and
 * writes (expected URL, page start, last sub-frame POST, allowed companion host) and the cached media
 * files, keyed by file name, live here. release and tearDown cancel the timeout, drop the callbacks,
 * detach the view and destroy it; playerBoot gives the times from load to page start, handshake and
 * shown.
 */
package io.meltavan.sdk.fullscreen

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import io.meltavan.sdk.tools.GsonProvider
import java.io.File
import java.net.URLConnection
import unnamed.CompanionWebViewClient
import unnamed.SdkLogger

internal class AdWebView(context: Context) : WebView(context) {

    var onPlayerHoldChanged: ((Boolean) -> Unit)? = null
    var onHandshake: ((Map<String, Any?>) -> Unit)? = null
    var onSemanticEvent: ((String, Map<String, Any?>) -> Unit)? = null
    var onOpenClickThrough: ((PlayerBridge.ClickThrough, String) -> Unit)? = null
    var onRequestDismiss: ((String, String?) -> Unit)? = null
    var onNotifyReward: (() -> Unit)? = null
    var onFatalFailure: ((String) -> Unit)? = null
    var onCompanionExternalNavigation: ((String) -> Unit)? = null

    /** The page URL whose start is awaited (without fragment); null when none is awaited. */
    var expectedUrl: String? = null
    /** Set by tearDown. */
    var finished = false
    /** Set by release, when the host is done with the player. */
    var dismissed = false
    /** Set by a "pause" message to the player and cleared by "resume". */
    var paused = false
    /** Uptime of the awaited page's start; 0 until it started. */
    var pageStartedAt = 0L
    /** The page-load timeout posted on [getHandler]; null when none is pending. */
    var pendingTimeout: Runnable? = null
    /** Uptime of the last sub-frame POST; 0 when none counts. */
    var lastPostTime = 0L
    /** The first host a companion sub-frame navigated to; later hosts are compared with it. */
    var allowedHost: String? = null
    /** Cached media files by file name, served under /media/ and on the creative host. */
    val mediaFiles: MutableMap<String, File> = HashMap()
    /** The base URL the companion markup runs under; the host empties it for markup it rejects. */
    var baseUrl: String = CREATIVE_BASE_URL
    /** Whether the player reported the ad shown; applyShownState takes it over. */
    var adShown = false

    /**
     * Main-looper handler for the page-load timeout, so it can be posted and removed before the
     * view is attached. It is still null while WebView's constructor runs, hence the fallback.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    private var loadStartedAt = 0L
    private var handshakeAt = 0L
    private var shownAt = 0L
    private var handshakeDone = false
    private val heldMessages = mutableListOf<String>()

    override fun getHandler(): Handler = mainHandler ?: super.getHandler()

    /** Load times of the player: page start, bridge handshake and shown, in ms from loadPlayer. */
    val playerBoot: PlayerBoot
        get() {
            val status = when {
                shownAt != 0L -> "shown"
                finished && !dismissed -> "failed"
                handshakeAt != 0L -> "handshake"
                pageStartedAt != 0L -> "pageStarted"
                else -> "loading"
            }
            return PlayerBoot(status, sinceLoad(pageStartedAt), sinceLoad(handshakeAt), sinceLoad(shownAt))
        }

    private fun sinceLoad(time: Long): Long = if (time == 0L || loadStartedAt == 0L) 0L else time - loadStartedAt

    fun loadPlayer() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        webViewClient = CompanionWebViewClient(this)
        addJavascriptInterface(PlayerBridge(this), PlayerBridge.NAME)

        expectedUrl = PLAYER_URL
        loadStartedAt = SystemClock.uptimeMillis()
        val timeout = Runnable {
            pendingTimeout = null
            SdkLogger.debugDetailed(TAG, "player page did not start within $PAGE_TIMEOUT_MS ms", 83)
            val callback = onFatalFailure
            tearDown()
            callback?.invoke("player page load timed out")
        }
        pendingTimeout = timeout
        handler.postDelayed(timeout, PAGE_TIMEOUT_MS)
        loadUrl(PLAYER_URL)
    }

    /** Sends the player one message; before the handshake it is held until the handshake. */
    fun postMessage(type: String, payload: Map<String, Any?>?) {
        if (finished) return
        when (type) {
            "pause" -> paused = true
            "resume" -> paused = false
        }
        val json = GsonProvider.gson.toJson(mapOf("type" to type, "payload" to payload))
        if (!handshakeDone) {
            heldMessages += json
            return
        }
        send(json)
    }

    private fun send(json: String) {
        evaluateJavascript("window.$PLAYER_RECEIVER && window.$PLAYER_RECEIVER.receive($json);", null)
    }

    /** The player's bridge handshake: the host answers first (init), then the held messages go out. */
    fun receiveHandshake(payload: Map<String, Any?>) {
        if (handshakeDone) return
        handshakeDone = true
        handshakeAt = SystemClock.uptimeMillis()
        onHandshake?.invoke(payload)
        val held = heldMessages.toList()
        heldMessages.clear()
        held.forEach(::send)
    }

    /** The awaited page has started. */
    fun notifyPageReady() {
        SdkLogger.debug(TAG, "player page started after ${sinceLoad(pageStartedAt)} ms")
    }

    /** Tells the player to start the companion under [baseUrl]. */
    fun startCompanion() {
        postMessage("startCompanion", mapOf("baseUrl" to baseUrl))
    }

    /** Takes over [adShown]: the first time it is set, the shown time is stamped. */
    fun applyShownState() {
        if (adShown && shownAt == 0L) shownAt = SystemClock.uptimeMillis()
    }

    /** A creative-host request: served from the cached file of that name, else 404. */
    fun interceptCreative(url: Uri): WebResourceResponse? {
        val file = mediaFiles[url.lastPathSegment.orEmpty()]
        if (file == null || !file.isFile) {
            return WebResourceResponse("text/plain", null, 404, "Not Found", emptyMap(), null)
        }
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return WebResourceResponse(
            type, null, 200, "OK",
            mapOf("Content-Type" to type, "Content-Length" to file.length().toString()),
            file.inputStream(),
        )
    }

    /**
     * A /media/ request with no cached file to serve: answered 404, so the player falls back to
     * the rendition's network URL.
     */
    fun mediaFallback(lastSegment: String, path: String?, rangeHeader: String?, reason: String): WebResourceResponse? {
        SdkLogger.debugDetailed(TAG, "media intercept: $reason for $lastSegment (path=$path, range=$rangeHeader) — 404", 83)
        return WebResourceResponse("video/mp4", null, 404, "Not Found", emptyMap(), null)
    }

    /** The host is done with the player. */
    fun release() {
        dismissed = true
        tearDown()
    }

    /** Cancels the timeout, drops callbacks and held messages, detaches and destroys the view; once. */
    fun tearDown() {
        if (finished) return
        finished = true
        expectedUrl = null
        pendingTimeout?.let(handler::removeCallbacks)
        pendingTimeout = null
        heldMessages.clear()
        onPlayerHoldChanged = null
        onHandshake = null
        onSemanticEvent = null
        onOpenClickThrough = null
        onRequestDismiss = null
        onNotifyReward = null
        onFatalFailure = null
        onCompanionExternalNavigation = null
        removeJavascriptInterface(PlayerBridge.NAME)
        // A WebView is taken out of the view tree before it is destroyed.
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    companion object {
        private const val TAG = "AdPlayerWebView"
        /** The player page, served by CompanionWebViewClient from the cached bundle or the asset. */
        const val PLAYER_URL = "https://appassets.androidplatform.net/player/velocity_player.html"
        /** Creative resources are requested under this host and served by interceptCreative. */
        const val CREATIVE_BASE_URL = "https://creative.androidplatform.net/"
        /** The player page's global object that receives postMessage's JSON. */
        const val PLAYER_RECEIVER = "velocityPlayer"
        const val PAGE_TIMEOUT_MS = 10_000L
    }
}
