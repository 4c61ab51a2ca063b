/*
 * The JavaScript interface the player page calls as PlayerBridge.postMessage(json). Each message
 * is {type, name?, payload?}; it is parsed on the calling (binder) thread and handed to the
 * AdWebView's callbacks on the main thread: handshake, event (a named semantic event),
 * openClickThrough {url, which}, requestDismiss {reason, message}, notifyReward and hold {hold}.
 */
package io.meltavan.sdk.fullscreen

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import io.meltavan.sdk.tools.GsonProvider
import unnamed.SdkLogger

internal class PlayerBridge(private val host: AdWebView) {

    /** A destination the player asks to open; `which` tells privacy, endCard and other links apart. */
    data class ClickThrough(val url: String)

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(json: String) {
        val message: Map<String, Any?> = try {
            GsonProvider.gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: run {
            SdkLogger.debugDetailed(TAG, "unreadable player message dropped", 83)
            return
        }
        val type = message["type"] as? String ?: return
        @Suppress("UNCHECKED_CAST")
        val payload = message["payload"] as? Map<String, Any?> ?: emptyMap()
        mainHandler.post { dispatch(type, message["name"] as? String, payload) }
    }

    private fun dispatch(type: String, name: String?, payload: Map<String, Any?>) {
        // After tearDown the player gets no more say.
        if (host.finished) return
        when (type) {
            "handshake" -> host.receiveHandshake(payload)
            "event" -> name?.let { host.onSemanticEvent?.invoke(it, payload) }
            "openClickThrough" -> (payload["url"] as? String)?.let { url ->
                host.onOpenClickThrough?.invoke(ClickThrough(url), payload["which"] as? String ?: "")
            }
            "requestDismiss" ->
                host.onRequestDismiss?.invoke(payload["reason"] as? String ?: "", payload["message"] as? String)
            "notifyReward" -> host.onNotifyReward?.invoke()
            "hold" -> host.onPlayerHoldChanged?.invoke(payload["hold"] == true)
            else -> SdkLogger.debug(TAG, "unknown player message: $type")
        }
    }

    companion object {
        /** The name the player page reaches this interface by. */
        const val NAME = "PlayerBridge"
        private const val TAG = "AdPlayerWebView"
    }
}
