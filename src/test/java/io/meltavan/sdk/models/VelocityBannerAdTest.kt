package io.meltavan.sdk.models

import android.widget.FrameLayout
import example.ExamplePublisherApp
import example.ExamplePublisherApp.Companion.awaitMain
import example.ExamplePublisherApp.Companion.startedApp
import example.ExamplePublisherApp.Companion.stopped
import io.meltavan.sdk.listeners.VelocityBannerAdListener
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.adserver.StandInAdServer

@RunWith(RobolectricTestRunner::class)
class VelocityBannerAdTest {
    private val server = StandInAdServer()
    /**
     * The listener appends one short word per callback. Tests compare whole lists, so both order
     * and count matter.
     */
    private val callbacks = CopyOnWriteArrayList<String>()
    private val listener = object : VelocityBannerAdListener {
        override fun onAdLoaded(ad: VelocityBannerAd) { callbacks += "loaded" }
        // The error code is kept in the entry so each failure test can assert its exact code.
        override fun onAdFailedToLoad(ad: VelocityBannerAd, error: MeltaVanError) { callbacks += "failedToLoad ${error.code}" }
        override fun onAdImpression(ad: VelocityBannerAd) { callbacks += "impression" }
        override fun onAdClicked(ad: VelocityBannerAd) { callbacks += "clicked" }
    }

    @After
    fun stop() = stopped(server)

    /**
     * Every test loads the same 320x50 size. The wait ends at the first callback, loaded or
     * failed, and leaves it in callbacks for the test to check.
     */
    private fun load(placement: String): VelocityBannerAd {
        val ad = VelocityBannerAd(VelocityBannerAdRequest(placement, VelocityBannerAdSize(320, 50)))
        ad.load(listener)
        assertTrue(awaitMain { callbacks.isNotEmpty() })
        return ad
    }

    @Test
    fun loadsAndCountsTheImpressionWhenAttached() {
        val app = startedApp(server.baseUrl)
        val ad = load("banner-main")
        assertEquals(listOf("loaded"), callbacks)
        // The placement must have reached the server in the body of a /v2/mobile/load request.
        assertTrue(server.requests().any { it.path == "/v2/mobile/load" && "banner-main" in it.body })
        // Only "loaded" is recorded before this; attaching the view to the Activity is what the
        // next wait expects to bring the impression.
        app.setContentView(FrameLayout(app).apply { addView(ad.view) })
        assertTrue(awaitMain { callbacks.size == 2 })
        assertEquals("impression", callbacks.last())
        // tap sends a down and an up at the view's centre. The view is laid out by now, since it
        // has been attached and the main looper has run.
        ExamplePublisherApp.tap(ad.view!!)
        assertTrue(awaitMain { callbacks.size == 3 })
        assertEquals("clicked", callbacks.last())
    }

    @Test
    fun mockTagOfAnotherFormatFails() {
        startedApp(server.baseUrl)
        // A mock tag for a fullscreen HTML creative, asked for as a banner, is expected to fail
        // with 2007 instead of loading.
        load("mock://html-fullscreen")
        assertEquals(listOf("failedToLoad 2007"), callbacks)
    }

    @Test
    fun noFillFails() {
        startedApp(server.baseUrl)
        load("nofill-banner")
        assertEquals(listOf("failedToLoad 2005"), callbacks)
    }
}
