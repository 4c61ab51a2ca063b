/*
 * The size and density of the view an ad was shown in, as events send them (screen_width,
 * screen_height, device_pixel_ratio).
 */
package io.meltavan.sdk.fullscreen

import android.view.View

data class ViewMetrics(val screenWidth: Int, val screenHeight: Int, val devicePixelRatio: Float) {
    /** Metrics from a view that was never laid out carry no size. */
    fun isValid(): Boolean = screenWidth > 0 && screenHeight > 0 && devicePixelRatio > 0f

    companion object {
        /** The view's size now and its screen's density. */
        fun of(view: View) = ViewMetrics(view.width, view.height, view.resources.displayMetrics.density)
    }
}
