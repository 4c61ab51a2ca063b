/*
 * The example publisher app, run under Robolectric as the Android host: it starts the stand-in ad
 * server, starts the SDK from an Activity with the app key given on the command line, runs the
 * chosen job and prints each callback and the events that the stand-in received.
 *
 *   mvn -B test -Dtest=ExamplePublisherApp -Dsurefire.failIfNoSpecifiedTests=false -Djob=start -DappKey=demo-key
 *
 * It is no test: surefire runs it only when named with -Dtest.
 */
package example

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import android.os.SystemClock
import android.view.MotionEvent
import io.meltavan.sdk.MeltaVanSdk
import io.meltavan.sdk.fullscreen.AdWebView
import io.meltavan.sdk.fullscreen.FullscreenAdActivity
import io.meltavan.sdk.fullscreen.PlayerBridge
import io.meltavan.sdk.listeners.VelocityBannerAdListener
import io.meltavan.sdk.listeners.VelocityInitListener
import io.meltavan.sdk.listeners.VelocityInterstitialAdListener
import io.meltavan.sdk.listeners.VelocityNativeAdListener
import io.meltavan.sdk.listeners.VelocityRewardedAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityBannerAd
import io.meltavan.sdk.models.VelocityBannerAdRequest
import io.meltavan.sdk.models.VelocityBannerAdSize
import io.meltavan.sdk.models.VelocityFullscreenAd
import io.meltavan.sdk.models.VelocityInterstitialAd
import io.meltavan.sdk.models.VelocityInterstitialAdRequest
import io.meltavan.sdk.models.VelocityNativeAd
import io.meltavan.sdk.models.VelocityNativeAdViewRequest
import io.meltavan.sdk.models.VelocityRewardedAd
import io.meltavan.sdk.models.VelocityRewardedAdRequest
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.adserver.StandInAdServer
import unnamed.NativeAdContainerInternal
import unnamed.SdkConfig
import unnamed.SessionIdHolder

@RunWith(RobolectricTestRunner::class)
class ExamplePublisherApp {
    class PublisherActivity : Activity(), VelocityInitListener, VelocityInterstitialAdListener, VelocityRewardedAdListener,
        VelocityNativeAdListener, VelocityBannerAdListener {
        val callbacks = CopyOnWriteArrayList<String>()

        fun start(appKey: String) = MeltaVanSdk.initSDK(this, SdkConfig(appKey, "example", "1.0"), this)

        override fun onInitSuccess() = report("onInitSuccess session=${SessionIdHolder.getSessionId()}")

        override fun onInitFailed(error: MeltaVanError) = report("onInitFailed $error")

        override fun onAdLoaded(ad: VelocityFullscreenAd) = report("onAdLoaded")
        override fun onAdFailedToLoad(ad: VelocityFullscreenAd, error: MeltaVanError) = report("onAdFailedToLoad $error")
        override fun onAdShown(ad: VelocityFullscreenAd) = report("onAdShown")
        override fun onAdImpression(ad: VelocityFullscreenAd) = report("onAdImpression")
        override fun onAdClicked(ad: VelocityFullscreenAd) = report("onAdClicked")
        override fun onAdDismissed(ad: VelocityFullscreenAd) = report("onAdDismissed")
        override fun onAdFailedToShow(ad: VelocityFullscreenAd, error: MeltaVanError) = report("onAdFailedToShow $error")

        override fun onUserRewarded(ad: VelocityFullscreenAd) = report("onUserRewarded")

        override fun onAdLoaded(nativeAd: VelocityNativeAd) = report("onAdLoaded native")
        override fun onAdFailedToLoad(nativeAd: VelocityNativeAd, error: MeltaVanError) = report("onAdFailedToLoad $error")
        override fun onAdImpression(nativeAd: VelocityNativeAd) = report("onAdImpression native")
        override fun onAdClicked(nativeAd: VelocityNativeAd) = report("onAdClicked native")

        /**
         * Puts the SDK's native container into [slot], laid out by the app: advertiser, title,
         * description and the call to action, which clicks through the container.
         */
        fun showNative(ad: VelocityNativeAd, slot: ViewGroup) {
            LocalContext.current = this
            LocalView.current = slot
            try {
                NativeAdContainerInternal(ad, Modifier) { onClick ->
                    AndroidView(factory = { ctx ->
                        LinearLayout(ctx).apply {
                            orientation = LinearLayout.VERTICAL
                            val data = ad.data
                            listOf(data.advertiser, data.title, data.description).forEach { addView(TextView(ctx).apply { text = it }) }
                            addView(TextView(ctx).apply { text = data.callToAction; setOnClickListener { onClick() } })
                        }
                    })
                }
            } finally {
                LocalView.current = null
            }
        }
        override fun onAdLoaded(ad: VelocityBannerAd) = report("onAdLoaded (banner)")
        override fun onAdFailedToLoad(ad: VelocityBannerAd, error: MeltaVanError) = report("onAdFailedToLoad (banner) $error")
        override fun onAdImpression(ad: VelocityBannerAd) = report("onAdImpression (banner)")
        override fun onAdClicked(ad: VelocityBannerAd) = report("onAdClicked (banner)")
        override fun onAdFailedToShow(ad: VelocityBannerAd, error: MeltaVanError) = report("onAdFailedToShow (banner) $error")

        fun report(line: String) {
            callbacks += line
            println("[app] $line")
        }
    }

    @Test
    fun run() {
        val job = System.getProperty("job", "start")
        val appKey = System.getProperty("appKey", "example-app-key")
        StandInAdServer().use { server ->
            server.serveOutsideHosts() // the mock:// creatives' media, pixels and pages, before the SDK's first client
            val app = startedApp(server.baseUrl, appKey)
            println("[server] session ids handed out: ${server.sessionIds}")
            when (job) {
                "start" -> {}
                "interstitial" -> fullscreen(app, interstitial(System.getProperty("placement", "interstitial-main")))
                "rewarded" -> fullscreen(app, rewarded(System.getProperty("placement", "rewarded-main")))
                "native" -> native(
                    app,
                    System.getProperty("placement", "native-main"),
                    VelocityNativeAdViewSize.valueOf(System.getProperty("size", "M")),
                )
                "banner" -> banner(app, System.getProperty("placement", "banner-main"))
                else -> println("[app] job '$job' is not in the build yet")
            }
            // The init callback event is the start's last report.
            awaitMain(5_000) { server.events().any { "\"event_code\":2," in it.body || "\"event_code\":3," in it.body } }
            awaitMain(1_000) { false } // events still on their way
            server.events().forEach { println("[server] event ${summary(it.body)}") }
            server.requests().filter { it.path.startsWith("https://") }.forEach { println("[outside] ${it.method} ${it.path}") }
        }
    }

    private fun interstitial(placement: String) = VelocityInterstitialAd(
        VelocityInterstitialAdRequest(placement, vastTagUrl = placement.takeIf { it.startsWith("mock://") }),
    ).let { ad -> ad to { app: PublisherActivity -> ad.load(app) } }

    private fun rewarded(placement: String) = VelocityRewardedAd(
        VelocityRewardedAdRequest(placement, vastTagUrl = placement.takeIf { it.startsWith("mock://") }),
    ).let { ad -> ad to { app: PublisherActivity -> ad.load(app) } }

    /** Loads a fullscreen ad for a placement (or a mock:// tag) and shows it once it is loaded. */
    private fun fullscreen(app: PublisherActivity, adAndLoad: Pair<VelocityFullscreenAd, (PublisherActivity) -> Unit>) {
        val (ad, load) = adAndLoad
        val before = app.callbacks.size
        load(app)
        awaitMain { app.callbacks.size > before }
        if (!ad.isReady()) return
        ad.show(app)
        val intent = shadowOf(app).nextStartedActivity ?: return
        val screen = Robolectric.buildActivity(FullscreenAdActivity::class.java, intent).setup()
        val root = screen.get().window.decorView
        // No JavaScript runs under Robolectric, so the app plays the player page's part: it sends
        // the bridge messages that the page sends while the video plays to its end.
        player(root)?.let { bridge ->
            bridge.postMessage("""{"type":"handshake","payload":{}}""")
            PLAYED_TO_END.forEach { bridge.postMessage("""{"type":"event","name":"$it","payload":{}}""") }
            bridge.postMessage("""{"type":"notifyReward","payload":{}}""")
            awaitMain(2_000) { app.callbacks.any { it.startsWith("onAdShown") } }
            bridge.postMessage("""{"type":"openClickThrough","payload":{"url":"https://example.com/landing","which":"cta"}}""")
        }
        awaitMain(12_000) { app.callbacks.any { it.startsWith("onAdShown") || it.startsWith("onAdFailedToShow") } }
        imageViews(root).firstOrNull()?.performClick()
        awaitMain(2_000) { app.callbacks.any { it.startsWith("onAdClicked") } }
        screen.get().finish()
        screen.pause().stop().destroy()
        awaitMain(2_000) { app.callbacks.any { it.startsWith("onAdDismissed") } }
    }

    /**
     * Loads a native ad of a size for a placement, puts the SDK's container in the Activity, waits
     * for the impression, clicks the call to action, prints the texts the container shows and
     * destroys the ad.
     */
    private fun native(app: PublisherActivity, placement: String, size: VelocityNativeAdViewSize) {
        val ad = VelocityNativeAd(VelocityNativeAdViewRequest(placement, size))
        val before = app.callbacks.size
        ad.load(app)
        awaitMain { app.callbacks.size > before }
        if (!ad.isDataInitialized()) return
        val slot = FrameLayout(app)
        app.setContentView(slot)
        app.showNative(ad, slot)
        awaitMain(5_000) { "onAdImpression native" in app.callbacks }
        val texts = texts(slot)
        println("[app] the container shows: ${texts.map { it.text }}")
        texts.last().performClick()
        awaitMain(2_000) { false }
        ad.destroy()
    }

    /**
     * Loads a 320x50 banner for a placement (or a mock://banner-* tag), attaches its view to the
     * Activity, taps it and prints its size.
     */
    private fun banner(app: PublisherActivity, placement: String) {
        val ad = VelocityBannerAd(VelocityBannerAdRequest(placement, VelocityBannerAdSize(320, 50)))
        val before = app.callbacks.size
        ad.load(app)
        awaitMain { app.callbacks.size > before }
        val view = ad.view ?: return
        app.setContentView(FrameLayout(app).apply { addView(view) })
        awaitMain(2_000) { view.width > 0 && app.callbacks.any { "onAdImpression" in it } }
        println("[app] banner size ${view.width}x${view.height} px")
        tap(view)
        awaitMain(2_000) { app.callbacks.any { "onAdClicked" in it } }
        ad.destroy()
    }

    companion object {
        /** Points the SDK at [baseUrl], starts it from a publisher Activity and waits for the start's callback. */
        fun startedApp(baseUrl: String, appKey: String = "test-key"): PublisherActivity {
            System.setProperty(MeltaVanSdk.SERVER_PROPERTY, baseUrl)
            val app = Robolectric.buildActivity(PublisherActivity::class.java).setup().get()
            app.start(appKey)
            awaitMain { app.callbacks.isNotEmpty() }
            return app
        }

        /** Stops the stand-in and takes the SDK's server setting back, after [startedApp]. */
        fun stopped(server: StandInAdServer) {
            server.stop()
            System.clearProperty(MeltaVanSdk.SERVER_PROPERTY)
        }

        fun imageViews(view: View): List<ImageView> = when (view) {
            is ImageView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { imageViews(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The bridge of the player page shown under [root], if the creative plays in one. */
        internal fun player(root: View): PlayerBridge? =
            webViews(root).firstOrNull()?.let { shadowOf(it).getJavascriptInterface(PlayerBridge.NAME) as PlayerBridge }

        private fun webViews(view: View): List<AdWebView> = when (view) {
            is AdWebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The player page's events while a video plays to its end. */
        val PLAYED_TO_END = listOf("shown", "impression", "videoStart", "firstQuartile", "midpoint", "thirdQuartile", "videoComplete")

        /** The TextViews under [view], in layout order. */
        fun texts(view: View): List<TextView> = when (view) {
            is TextView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** A finger down and up in the middle of [view]. */
        fun tap(view: android.view.View) {
            val now = SystemClock.uptimeMillis()
            val x = view.width / 2f
            val y = view.height / 2f
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                val event = MotionEvent.obtain(now, now, action, x, y, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
            }
        }

        /** Runs the main looper until [done] holds or [timeoutMs] passes; true when it held. */
        fun awaitMain(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                if (System.currentTimeMillis() > end) return false
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return true
        }

        private fun summary(body: String): String {
            val data = com.google.gson.JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
            return listOf("event_code", "session_id", "ad_unit_id", "omid_session", "error_code", "error_message")
                .filter { data.has(it) }.joinToString(" ") { "$it=${data.get(it).asString}" }
        }
    }
}
