package io.meltavan.sdk

import example.ExamplePublisherApp.Companion.awaitMain
import example.ExamplePublisherApp.Companion.startedApp
import example.ExamplePublisherApp.Companion.stopped
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.adserver.StandInAdServer
import unnamed.SdkLogger
import unnamed.SdkState

@RunWith(RobolectricTestRunner::class)
class MeltaVanSdkTest {
    private val server = StandInAdServer()

    @After
    fun stop() = stopped(server)

    /**
     * Polls for up to 5 seconds. The trailing comma in the match keeps code 2 from also matching
     * an event whose code merely starts with 2, such as 24.
     */
    private fun awaitEvent(code: Int) = awaitMain(5_000) { server.events().any { "\"event_code\":$code," in it.body } }

    @Test
    fun startReachesReadyWithTheServersSessionAndReportsIt() {
        val app = startedApp(server.baseUrl)
        val sessionId = server.sessionIds.single()
        assertEquals(listOf("onInitSuccess session=$sessionId"), app.callbacks)
        assertEquals(SdkState.Status.READY, SdkState.status())
        assertTrue(awaitEvent(2))
        // Every event so far must carry both the session id and "test-key", the app key that
        // startedApp uses by default.
        assertTrue(server.events().all { "\"session_id\":\"$sessionId\"" in it.body && "\"app_key\":\"test-key\"" in it.body })
        assertTrue(awaitMain(5_000) { server.requests().any { it.path.startsWith("/player/") } })
    }

    @Test
    fun loggedErrorReachesTheServerAsAnEvent() {
        startedApp(server.baseUrl)
        SdkLogger.error("Test", "broken", 42)
        assertTrue(awaitMain(5_000) { server.events().any { "[MeltaVanSDK-Test] broken" in it.body } })
    }

    @Test
    fun noServerFailsWithNetworkError() {
        // Takes the base URL of a server that is then stopped, so the start reaches a port nothing
        // answers on.
        val closed = StandInAdServer().let { it.baseUrl.also { _ -> it.stop() } }
        val app = startedApp(closed)
        assertTrue(app.callbacks.single().startsWith("onInitFailed MeltaVanError(code=1001"))
        assertEquals(SdkState.Status.FAILED, SdkState.status())
    }

    @Test
    fun httpErrorAnswerFails() {
        val app = startedApp(server.baseUrl + "/missing")
        assertTrue(app.callbacks.single().startsWith("onInitFailed MeltaVanError(code=1006"))
        assertEquals(SdkState.Status.FAILED, SdkState.status())
    }
}
