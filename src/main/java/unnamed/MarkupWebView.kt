/*
 * Builds one WebView on the application context with these restrictions and loads the markup
 * immediately, so callers only take the ready webView.
 */
package unnamed

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Render-only host for a single banner markup: scripts are off, file and content
 * access are off, media playback needs a user gesture, and no JS bridge is added.
 */
internal class MarkupWebView(
    context: Context,
    markup: String,
) {
    val webView: WebView =
        WebView(context.applicationContext).apply {
            settings.apply {
                javaScriptEnabled = false
                blockNetworkImage = false
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                mediaPlaybackRequiresUserGesture = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            // With about:blank as base URL, relative links in the markup have no origin to resolve
            // against.
            loadDataWithBaseURL("about:blank", markup, "text/html", "UTF-8", null)
        }
}
