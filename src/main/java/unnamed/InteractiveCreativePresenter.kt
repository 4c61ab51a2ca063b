/*
 * Presents an interactive HTML creative in the fullscreen player: BaseFullscreenAd hosts the
 * AdWebView, and this class gives the player the creative's markup in its init message and the
 * creative's orientation, click-through and impression trackers and display time.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.fullscreen.AdWebView
import io.meltavan.sdk.fullscreen.BaseFullscreenAd

internal class InteractiveCreativePresenter(
    context: Context,
    private val creative: Creative.InteractiveCreative,
    loadConfig: LoadConfig,
    networkName: String,
    shown: Boolean,
    impressed: Boolean,
    displayCompleted: Boolean,
) : BaseFullscreenAd(context, loadConfig, networkName, TAG, shown, impressed, displayCompleted) {

    override fun getOrientation(): Orientation = creative.orientation

    override fun buildInitPayload(
        place: String,
        top: Int,
        right: Int,
        bottom: Int,
        left: Int,
        endCard: String?,
    ): Map<String, Any?> {
        val config = mutableMapOf<String, Any?>(
            "format" to place,
            "platform" to "android",
            "sdkVersion" to "0.11.0",
            "safeArea" to mapOf("top" to top, "right" to right, "bottom" to bottom, "left" to left),
            "creativeBaseUrl" to AdWebView.CREATIVE_BASE_URL,
        )
        // A recreated presentation whose display already completed restores the end frame.
        if (endCard != null) config["restoreFrame"] = endCard
        return mapOf(
            "creative" to mapOf(
                "type" to "html",
                "html" to creative.payload.toMutableMap().apply {
                    this["markup"] = creative.markup
                    this["width"] = creative.width
                    this["height"] = creative.height
                    this["displayDurationSeconds"] = creative.displayDurationSeconds
                },
            ),
            "config" to config,
        )
    }

    override fun clickthroughAllowed(): Boolean = creative.clickDestination != null

    override fun clickTrackers(): List<String> = creative.trackingEvents.clickTracking

    override fun durationMs(): Long = ((creative.displayDurationSeconds ?: 0.0) * 1000).toLong()

    override fun displayTrackers(): List<String> = creative.trackingEvents.impressions

    override fun onShowing() {
        SdkLogger.debug(TAG, "interactive creative attached (${creative.markup.length} chars of markup)")
    }

    private companion object {
        const val TAG = "InteractiveCreative"
    }
}
