/*
 * What becomes of a sub-frame navigation in the ad WebView: it loads in the frame (ALLOW), is
 * dropped (BLOCK) or is handed to the host to open outside the WebView (OPEN_EXTERNALLY).
 */
package unnamed

enum class NavigationDecision {
    ALLOW,
    BLOCK,
    OPEN_EXTERNALLY,
}
