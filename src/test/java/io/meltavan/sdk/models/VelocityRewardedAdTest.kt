/*
 * Plays a rewarded ad end to end on Robolectric. showRewarded() loads and shows it, builds the
 * fullscreen activity from the started intent and hands its PlayerBridge to the test's messages.
 * It then closes the activity and returns the callback log. The tests differ only in which player
 * messages they post and which log they expect.
 */
package io.meltavan.sdk.models

import example.ExamplePublisherApp.Companion.PLAYED_TO_END
import example.ExamplePublisherApp.Companion.awaitMain
import example.ExamplePublisherApp.Companion.player
import example.ExamplePublisherApp.Companion.startedApp
import example.ExamplePublisherApp.Companion.stopped
import io.meltavan.sdk.fullscreen.FullscreenAdActivity
import io.meltavan.sdk.fullscreen.PlayerBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.adserver.StandInAdServer

@RunWith(RobolectricTestRunner::class)
class VelocityRewardedAdTest {
    private val server = StandInAdServer()

    @After
    fun stop() = stopped(server)

    /** Starts the SDK, loads a rewarded ad, shows it, lets [play] drive the player, then closes it. */
    private fun showRewarded(play: (PlayerBridge) -> Unit): List<String> {
        val app = startedApp(server.baseUrl)
        val ad = VelocityRewardedAd(VelocityRewardedAdRequest("rewarded-main"))
        ad.load(app)
        // app.callbacks holds one entry before the load, so size 2 means the load has answered;
        // drop(1) below removes that first entry from the returned log.
        assertTrue(awaitMain { app.callbacks.size == 2 })
        ad.show(app)
        // Robolectric does not launch activities itself, so the intent started by show() is taken
        // and the activity is set up by hand.
        val screen = Robolectric.buildActivity(FullscreenAdActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val bridge = player(screen.get().window.decorView)!!
        bridge.postMessage("""{"type":"handshake","payload":{}}""")
        play(bridge)
        // The condition is never true, so this only runs the main looper for 1 000 ms to let the
        // posted messages take effect.
        awaitMain(1_000) { false }
        screen.get().finish()
        screen.pause().stop().destroy()
        assertTrue(awaitMain { "onAdDismissed" in app.callbacks })
        return app.callbacks.drop(1)
    }

    @Test
    fun rewardedVideoPlayedToTheEndRewardsOnce() {
        val callbacks = showRewarded { bridge ->
            PLAYED_TO_END.forEach { bridge.postMessage("""{"type":"event","name":"$it","payload":{}}""") }
            // notifyReward is sent twice, yet the expected log has one onUserRewarded.
            repeat(2) { bridge.postMessage("""{"type":"notifyReward","payload":{}}""") }
        }
        assertEquals(listOf("onAdLoaded", "onAdShown", "onAdImpression", "onUserRewarded", "onAdDismissed"), callbacks)
        assertTrue(server.requests().any { it.path == "/v2/mobile/load" && "\"placementType\":\"RewardedVideo\"" in it.body })
    }

    @Test
    fun closedBeforeTheEndEarnsNoReward() {
        val callbacks = showRewarded { bridge -> bridge.postMessage("""{"type":"event","name":"shown","payload":{}}""") }
        assertEquals(listOf("onAdLoaded", "onAdShown", "onAdDismissed"), callbacks)
    }
}
