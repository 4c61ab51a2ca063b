/*
 * Drives VelocityNativeAd on Robolectric against StandInAdServer and checks the ordered log the
 * listener writes. Each test starts the example app on the server's base URL, or marks the SDK not
 * ready, then loads through load() and compares callbacks with the exact list it expects.
 */
package io.meltavan.sdk.models

import android.widget.FrameLayout
import example.ExamplePublisherApp
import example.ExamplePublisherApp.Companion.awaitMain
import example.ExamplePublisherApp.Companion.startedApp
import example.ExamplePublisherApp.Companion.stopped
import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import io.meltavan.sdk.listeners.VelocityNativeAdListener
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.adserver.StandInAdServer
import unnamed.AdTemplate
import unnamed.SdkState

@RunWith(RobolectricTestRunner::class)
class VelocityNativeAdTest {
    private val server = StandInAdServer()
    /**
     * A thread-safe list, so listener appends and awaitMain reads need no locking; each entry is
     * one callback name, and failures carry their error code so one assertEquals checks both kind
     * and order.
     */
    private val callbacks = CopyOnWriteArrayList<String>()
    private val listener = object : VelocityNativeAdListener {
        override fun onAdLoaded(nativeAd: VelocityNativeAd) { callbacks += "loaded" }
        override fun onAdFailedToLoad(nativeAd: VelocityNativeAd, error: MeltaVanError) { callbacks += "failedToLoad ${error.code}" }
        override fun onAdImpression(nativeAd: VelocityNativeAd) { callbacks += "impression" }
        override fun onAdClicked(nativeAd: VelocityNativeAd) { callbacks += "clicked" }
    }

    @After
    fun stop() = stopped(server)

    /**
     * Returns as soon as any callback has arrived, so a second load in one test needs callbacks
     * cleared first or it would return at once.
     */
    private fun load(placement: String, size: VelocityNativeAdViewSize = VelocityNativeAdViewSize.M): VelocityNativeAd {
        val ad = VelocityNativeAd(VelocityNativeAdViewRequest(placement, size))
        ad.load(listener)
        assertTrue(awaitMain { callbacks.isNotEmpty() })
        return ad
    }

    @Test
    fun loadsShowsRecordsTheImpressionAndClicks() {
        val app = startedApp(server.baseUrl)
        val ad = load("native-main")
        assertEquals(listOf("loaded"), callbacks)
        assertEquals("Stand-in native ad", ad.data.title)
        val slot = FrameLayout(app)
        app.setContentView(slot)
        app.showNative(ad, slot)
        // The impression only follows once the ad is shown in the slot, so this waits up to 5 000
        // ms for it.
        assertTrue(awaitMain(5_000) { "impression" in callbacks })
        val texts = ExamplePublisherApp.texts(slot)
        // The order is advertiser, title, description, call to action, the names the server's
        // native data uses; the description ends with the placement name.
        assertEquals(listOf("Stand-in", "Stand-in native ad", "Placeholder native ad for native-main", "Learn more"), texts.map { it.text.toString() })
        texts.last().performClick()
        assertEquals(listOf("loaded", "impression", "clicked"), callbacks)
        // The click tracker is fetched asynchronously, so the request is awaited; the server keeps
        // each path with its query, hence the prefix match.
        assertTrue(awaitMain { server.requests().any { it.path.startsWith("/track?e=click") } })
        ad.destroy()
        assertTrue(ad.isDestroyed())
    }

    @Test
    fun loadBeforeStartFails() {
        SdkState.currentStatus = SdkState.Status.NOT_READY
        load("native-main")
        assertEquals(listOf("failedToLoad 2001"), callbacks)
    }

    @Test
    fun noFillFails() {
        startedApp(server.baseUrl)
        load("nofill-native")
        assertEquals(listOf("failedToLoad 2005"), callbacks)
    }

    @Test
    fun templateFollowsTheSize() {
        startedApp(server.baseUrl)
        assertEquals(AdTemplate.XS1, load("native-xs", VelocityNativeAdViewSize.XS).nativeAdExtended.template)
        // Without this the next load() would see the old entry and return before its own callback.
        callbacks.clear()
        assertEquals(AdTemplate.L1, load("native-l", VelocityNativeAdViewSize.L).nativeAdExtended.template)
    }
}
