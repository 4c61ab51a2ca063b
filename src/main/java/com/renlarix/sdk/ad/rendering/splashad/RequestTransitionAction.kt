/*
 * Defines a callable action that hides a splash image by detaching it from its parent and reveals
 * the controller's web view, logging any failure instead of throwing it.
 */
package com.renlarix.sdk.ad.rendering.splashad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy

/**
 * Removes the imageView from its parent and makes the webView visible.
 */
class RequestTransitionAction(
    private val imageView: ImageView?,
    private val controller: SplashAdController
) : () -> Unit {
    override fun invoke() {
        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            // The web view is shown first, so it still becomes visible when the image is null or
            // has no ViewGroup parent.
            controller.webView.visibility = View.VISIBLE

            (imageView?.parent as? ViewGroup)?.removeView(imageView)
        } catch (e: Throwable) {
            when (strategy) {
                // Any Throwable caught here is logged rather than rethrown to the caller.
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
                ExceptionHandlingStrategy.Ignore -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
