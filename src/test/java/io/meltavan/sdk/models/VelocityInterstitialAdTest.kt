package io.meltavan.sdk.models

import android.app.Activity
import android.graphics.Insets
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import example.ExamplePublisherApp.Companion.PLAYED_TO_END
import example.ExamplePublisherApp.Companion.awaitMain
import example.ExamplePublisherApp.Companion.imageViews
import example.ExamplePublisherApp.Companion.player
import example.ExamplePublisherApp.Companion.startedApp
import example.ExamplePublisherApp.Companion.stopped
import example.ExamplePublisherApp.Companion.texts
import io.meltavan.sdk.R
import io.meltavan.sdk.fullscreen.FullscreenAdActivity
import io.meltavan.sdk.listeners.VelocityInterstitialAdListener
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.adserver.StandInAdServer
import unnamed.SdkState

@RunWith(RobolectricTestRunner::class)
class VelocityInterstitialAdTest {
    private val server = StandInAdServer()
    private val callbacks = CopyOnWriteArrayList<String>()
    /**
     * Only load results and show failures are overridden. Tests that wait for shown, click or
     * dismissed read the publisher Activity's list instead.
     */
    private val listener = object : VelocityInterstitialAdListener {
        override fun onAdLoaded(ad: VelocityFullscreenAd) { callbacks += "loaded" }
        override fun onAdFailedToLoad(ad: VelocityFullscreenAd, error: MeltaVanError) { callbacks += "failedToLoad ${error.code}" }
        override fun onAdFailedToShow(ad: VelocityFullscreenAd, error: MeltaVanError) { callbacks += "failedToShow ${error.code}" }
    }

    @After
    fun stop() = stopped(server)

    /**
     * The wait ends as soon as the list is non-empty, so a second load on the same listener would
     * return at once. That is why onlyOneShowAtATime waits for the second load's result itself.
     */
    private fun load(ad: VelocityInterstitialAd): String {
        ad.load(listener)
        assertTrue(awaitMain { callbacks.isNotEmpty() })
        return callbacks.last()
    }

    /** The screen that the last show started, running. */
    private fun started(app: Activity) = Robolectric.buildActivity(FullscreenAdActivity::class.java, shadowOf(app).nextStartedActivity).setup()

    /**
     * finish comes first, so the Activity is finishing when it is destroyed rather than merely
     * stopped.
     */
    private fun closed(screen: ActivityController<FullscreenAdActivity>) {
        screen.get().finish()
        screen.pause().stop().destroy()
    }

    /** The screen that shows a loaded ad of [placement], in a started app. */
    private fun shownScreen(placement: String): ActivityController<FullscreenAdActivity> {
        val app = startedApp(server.baseUrl)
        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest(placement))
        assertEquals("loaded", load(ad))
        ad.show(app)
        return started(app)
    }

    /** The data of the first event with [code] that the server received, once it came. */
    private fun event(code: Int): JsonObject {
        // Each call re-reads and re-parses all events, so the poll below sees events that arrive
        // while it waits. The first event with the code is the one returned.
        val data = { server.events().map { JsonParser.parseString(it.body).asJsonObject.getAsJsonObject("data") }.firstOrNull { it.get("event_code").asInt == code } }
        assertTrue(awaitMain { data() != null })
        return data()!!
    }

    /** The emergency close label on the screen. */
    private fun closeLabel(screen: ActivityController<FullscreenAdActivity>) =
        texts(screen.get().window.decorView).single { it.contentDescription == screen.get().getString(R.string.close_description) }

    @Test
    fun networkPlacementLoadsAndIsReady() {
        startedApp(server.baseUrl)
        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest("interstitial-main"))
        assertEquals("loaded", load(ad))
        assertTrue(ad.isReady())
        assertTrue(server.requests().any { it.path == "/v2/mobile/load" && "interstitial-main" in it.body })
        assertTrue(server.requests().any { it.path == "/media/video.mp4" })
    }

    @Test
    fun mockVideoTagLoadsFromTheCatalogWithItsMediaCached() {
        server.serveOutsideHosts()
        startedApp(server.baseUrl)
        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest("mock://vast-with-end-card", vastTagUrl = "mock://vast-with-end-card"))
        assertEquals("loaded", load(ad))
        assertTrue(ad.isReady())
        // The catalog tag's video lives on an outside https host, and its fetch shows up here as
        // an .mp4 path.
        assertTrue(server.requests().any { it.path.startsWith("https://storage.googleapis.com/") && it.path.endsWith(".mp4") })
    }

    @Test
    fun shownEventCarriesTheOmidStateAndTheSizeOfTheViewTheAdIsShownIn() {
        val screen = shownScreen("interstitial-image")
        val data = event(241)
        // The image's parent is the view the ad is shown in. Its width must equal screen_width,
        // and the display density must equal device_pixel_ratio.
        val container = imageViews(screen.get().window.decorView).first().parent as android.view.View
        // This image creative starts no OMID session, so the state is "none".
        assertEquals("none", data.get("omid_session").asString)
        assertEquals(container.width, data.get("screen_width").asInt)
        assertEquals(container.resources.displayMetrics.density, data.get("device_pixel_ratio").asFloat)
        closed(screen)
        // The dismissal names the session's network, as its shown event does.
        assertEquals(data.get("network_name"), event(231).get("network_name"))
    }

    @Test
    fun videoCloseLabelKeepsClearOfTheTopAndEndInsets() {
        val screen = shownScreen("interstitial-main")
        val label = closeLabel(screen)
        // Insets.of takes left, top, right and bottom, so the system bars here are 30 px at the
        // top and 60 px on the right. That is the end side in a left-to-right layout.
        val insets = WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 30, 60, 0)).build()
        (label.parent as View).dispatchApplyWindowInsets(insets)
        val margins = label.layoutParams as ViewGroup.MarginLayoutParams
        // The label's top and end margins must take on exactly the 30 and 60 px.
        assertEquals(listOf(30, 60), listOf(margins.topMargin, margins.marginEnd))
        closed(screen)
    }

    @Test
    fun htmlCloseLabelShowsThirtySecondsAfterTheDisplayTime() {
        val screen = shownScreen("interstitial-html")
        // The stand-in's HTML creative is displayed for 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34))
        assertEquals(View.GONE, closeLabel(screen).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, closeLabel(screen).visibility)
        closed(screen)
    }

    @Test
    fun adWithVerificationsStartsItsOmidSession() {
        server.serveOutsideHosts()
        val app = startedApp(server.baseUrl)
        val tag = "mock://vast-ad-verifications"
        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest(tag, vastTagUrl = tag))
        ad.load(app)
        assertTrue(awaitMain { "onAdLoaded" in app.callbacks })
        ad.show(app)
        val screen = started(app)
        // The verification tag plays in a player page, so the bridge must exist. The test posts
        // the page's handshake and played-to-end events itself.
        val bridge = player(screen.get().window.decorView)!!
        bridge.postMessage("""{"type":"handshake","payload":{}}""")
        PLAYED_TO_END.forEach { bridge.postMessage("""{"type":"event","name":"$it","payload":{}}""") }
        // The impression event carries the OMID state; omid.js comes from the app's assets.
        assertTrue(awaitMain { server.events().any { "\"omid_session\":\"started\"" in it.body } })
        closed(screen)
        assertTrue(awaitMain { "onAdDismissed" in app.callbacks })
        // No event may carry error code 125 during this show.
        assertTrue(server.events().none { "\"error_code\":125" in it.body })
    }

    @Test
    fun noFillFailsTheLoadAndTheShow() {
        val app = startedApp(server.baseUrl)
        val ad = VelocityInterstitialAd(VelocityInterstitialAdRequest("nofill-interstitial"))
        assertEquals("failedToLoad 2005", load(ad))
        // Showing an ad whose load failed reports a show failure rather than opening a screen.
        ad.show(app)
        assertTrue(awaitMain { callbacks.size == 2 })
        assertEquals("failedToShow 2009", callbacks.last())
    }

    @Test
    fun loadBeforeStartFails() {
        // SdkState is one object for the whole process, so an earlier test may have left it READY.
        // Setting NOT_READY sends the load down notReadyError's 2001 path.
        SdkState.currentStatus = SdkState.Status.NOT_READY
        assertEquals("failedToLoad 2001", load(VelocityInterstitialAd(VelocityInterstitialAdRequest("interstitial-main"))))
    }

    @Test
    fun onlyOneShowAtATime() {
        val app = startedApp(server.baseUrl)
        val first = VelocityInterstitialAd(VelocityInterstitialAdRequest("interstitial-image"))
        val second = VelocityInterstitialAd(VelocityInterstitialAdRequest("interstitial-image"))
        assertEquals("loaded", load(first))
        // The second load is awaited by count, since the load helper would return on the first
        // load's entry.
        second.load(listener)
        assertTrue(awaitMain { callbacks.size == 2 })
        first.show(app)
        // The repeated show of first and the show of second both fail while first's screen is
        // open. The expected list holds 2009 then 2010, after the two load entries.
        first.show(app)
        second.show(app)
        assertTrue(awaitMain { callbacks.size == 4 })
        assertEquals(listOf("failedToShow 2009", "failedToShow 2010"), callbacks.drop(2))
        // The first show's screen closes, which frees the slot for later shows.
        closed(started(app))
    }
}
