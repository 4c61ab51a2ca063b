/*
 * The size and density of the view an ad was shown in, as events send them (screen_width,
 * screen_height, device_pixel_ratio).
 */
package io.meltavan.sdk.fullscreen

data class ViewMetrics(val screenWidth: Int, val screenHeight: Int, val devicePixelRatio: Float) {
    /** Metrics from a view that was never laid out carry no size. */
    fun isValid(): Boolean = screenWidth > 0 && screenHeight > 0 && devicePixelRatio > 0f
}
