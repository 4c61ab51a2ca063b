/*
 * Drives a static-image interstitial through its whole life: load, show, the started
 * FullscreenAdActivity, a click on its image and the close. It then checks the exact order of the
 * listener callbacks. The list used is the publisher Activity's own, so its first entry is the
 * start's report, which the last check drops.
 */
package io.meltavan.sdk.fullscreen

import android.widget.ImageView
import example.ExamplePublisherApp.Companion.awaitMain
import example.ExamplePublisherApp.Companion.imageViews
import example.ExamplePublisherApp.Companion.startedApp
import example.ExamplePublisherApp.Companion.stopped
import io.meltavan.sdk.models.VelocityInterstitialAd
import io.meltavan.sdk.models.VelocityInterstitialAdRequest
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

    @After
    fun stop() = stopped(server)

    @Test
    fun staticInterstitialIsShownClickedAndDismissed() {
        val app = startedApp(server.baseUrl)
        val callbacks = app.callbacks

        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest("interstitial-image"))
        ad.load(app)
        // Two entries means the start's report plus one load result, whichever it is; the next
        // line checks that it is the load.
        assertTrue(awaitMain { callbacks.size == 2 })
        assertEquals("onAdLoaded", callbacks.last())

        ad.show(app)
        // Under Robolectric, show only records the intent. The test builds and sets up the
        // Activity from that intent itself, so assertNotNull guards that a show was asked for.
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val controller = Robolectric.buildActivity(FullscreenAdActivity::class.java, intent).setup()
        assertTrue(awaitMain { "onAdShown" in callbacks })

        // The static presenter's image is the one ImageView in the Activity's view tree.
        val image = imageViews(controller.get().window.decorView).single()
        image.performClick()
        assertTrue(awaitMain { "onAdClicked" in callbacks })

        // Finishing before pause, stop and destroy makes the teardown a real close, after which
        // the test waits for onAdDismissed.
        controller.get().finish()
        controller.pause().stop().destroy()
        assertTrue(awaitMain { "onAdDismissed" in callbacks })

        assertEquals(listOf("onAdLoaded", "onAdShown", "onAdImpression", "onAdClicked", "onAdDismissed"), callbacks.drop(1))
    }
}
