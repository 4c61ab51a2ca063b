package io.meltavan.sdk.fullscreen

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import example.ExamplePublisherApp
import example.ExamplePublisherApp.Companion.awaitMain
import io.meltavan.sdk.MeltaVanSdk
import io.meltavan.sdk.listeners.VelocityInterstitialAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityFullscreenAd
import io.meltavan.sdk.models.VelocityInterstitialAd
import io.meltavan.sdk.models.VelocityInterstitialAdRequest
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.adserver.StandInAdServer

@RunWith(RobolectricTestRunner::class)
class FullscreenAdActivityTest {
    private val server = StandInAdServer()
    private val callbacks = CopyOnWriteArrayList<String>()
    private val listener = object : VelocityInterstitialAdListener {
        override fun onAdLoaded(ad: VelocityFullscreenAd) { callbacks += "loaded" }
        override fun onAdFailedToLoad(ad: VelocityFullscreenAd, error: MeltaVanError) { callbacks += "failedToLoad ${error.code}" }
        override fun onAdFailedToShow(ad: VelocityFullscreenAd, error: MeltaVanError) { callbacks += "failedToShow ${error.code}" }
        override fun onAdShown(ad: VelocityFullscreenAd) { callbacks += "shown" }
        override fun onAdClicked(ad: VelocityFullscreenAd) { callbacks += "clicked" }
        override fun onAdDismissed(ad: VelocityFullscreenAd) { callbacks += "dismissed" }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(MeltaVanSdk.SERVER_PROPERTY)
    }

    @Test
    fun staticInterstitialIsShownClickedAndDismissed() {
        System.setProperty(MeltaVanSdk.SERVER_PROPERTY, server.baseUrl)
        val app = Robolectric.buildActivity(ExamplePublisherApp.PublisherActivity::class.java).setup().get()
        app.start("test-key")
        assertTrue(awaitMain { app.callbacks.isNotEmpty() })

        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest("interstitial-image"))
        ad.load(listener)
        assertTrue(awaitMain { callbacks.isNotEmpty() })
        assertEquals("loaded", callbacks.last())

        ad.show(app)
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val controller = Robolectric.buildActivity(FullscreenAdActivity::class.java, intent).setup()
        assertTrue(awaitMain { "shown" in callbacks })

        // The static presenter's image is the one ImageView in the Activity's view tree.
        val image = imageViews(controller.get().window.decorView).single()
        image.performClick()
        assertTrue(awaitMain { "clicked" in callbacks })

        controller.get().finish()
        controller.pause().stop().destroy()
        assertTrue(awaitMain { "dismissed" in callbacks })

        assertEquals(listOf("loaded", "shown", "clicked", "dismissed"), callbacks.toList())
    }

    private fun imageViews(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { imageViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
