package io.meltavan.sdk.models

import example.ExamplePublisherApp
import example.ExamplePublisherApp.Companion.awaitMain
import io.meltavan.sdk.MeltaVanSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.adserver.StandInAdServer

@RunWith(RobolectricTestRunner::class)
class VelocityRewardedAdTest {
    private val server = StandInAdServer()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(MeltaVanSdk.SERVER_PROPERTY)
    }

    @Test
    fun rewardedPlacementLoadsThroughItsController() {
        System.setProperty(MeltaVanSdk.SERVER_PROPERTY, server.baseUrl)
        val app = Robolectric.buildActivity(ExamplePublisherApp.PublisherActivity::class.java).setup().get()
        app.start("test-key")
        assertTrue(awaitMain { app.callbacks.isNotEmpty() })
        val ad = VelocityRewardedAd(VelocityRewardedAdRequest("rewarded-main"))
        ad.load(app)
        assertTrue(awaitMain { app.callbacks.size == 2 })
        assertEquals("onAdLoaded", app.callbacks.last())
        assertTrue(ad.isReady())
        assertTrue(server.requests().any { it.path == "/v2/mobile/load" && "\"placementType\":\"RewardedVideo\"" in it.body })
    }
}
