/*
 * The SDK's entry point. initSDK stores the app's SdkConfig, points the API client and event sender
 * at the ad server (the "meltavan.server" system property, when set, replaces their default base
 * URLs), registers the loggers, and on the SDK's scope captures the device data, posts the session
 * request to /mobile/init and applies the answer: remote settings, generic params, the player
 * bundle and the media cache sweep. SdkState moves from IN_PROGRESS to READY or FAILED before the
 * listener is told on the main thread.
 */
package io.meltavan.sdk

import android.content.Context
import android.os.SystemClock
import io.meltavan.sdk.listeners.VelocityInitListener
import io.meltavan.sdk.models.MeltaVanError
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AdApiClient
import unnamed.AdLoadResult
import unnamed.AdLogger
import unnamed.AdRequestFactory
import unnamed.AndroidLogger
import unnamed.ConfigDefaults
import unnamed.DeviceTokenManager
import unnamed.Event
import unnamed.EventDispatcher
import unnamed.EventSender
import unnamed.InitResponse
import unnamed.MainThreadHandler
import unnamed.MediaCacheSweeper
import unnamed.PlayerBundleManager
import unnamed.RemoteConfig
import unnamed.SdkConfig
import unnamed.SdkLogger
import unnamed.SdkState
import unnamed.SessionGenericParams
import unnamed.SessionIdHolder

object MeltaVanSdk {
    /** System property that points the SDK at another ad server, e.g. "http://127.0.0.1:8080". */
    const val SERVER_PROPERTY = "meltavan.server"

    @JvmStatic
    fun initSDK(context: Context, sdkConfig: SdkConfig, listener: VelocityInitListener?) {
        val startedAt = SystemClock.elapsedRealtime()
        val appContext = context.applicationContext
        val server = System.getProperty(SERVER_PROPERTY)
        val apiClient = if (server == null) AdApiClient(httpClient = OkHttpClient()) else AdApiClient(server, OkHttpClient())
        SdkConfig.instance = sdkConfig
        SdkState.context = appContext
        SdkState.apiClient = apiClient
        SdkState.pluginType = sdkConfig.pluginType
        SdkState.pluginVersion = sdkConfig.pluginVersion
        SdkState.currentStatus = SdkState.Status.IN_PROGRESS
        EventDispatcher.sender = if (server == null) EventSender() else EventSender(server)
        if (SdkLogger.listeners.none { it is AdLogger }) {
            SdkLogger.listeners += AndroidLogger()
            SdkLogger.listeners += AdLogger()
        }
        // A fresh session id before the first event, so every event of this start carries it.
        val sessionId = SessionIdHolder.generateSessionId()
        EventDispatcher.dispatch(Event.InitApiEvent)

        SdkState.scopeHolder.currentScope.launch {
            DeviceTokenManager.captureStaticData(appContext, "init")
            PlayerBundleManager.restoreFromDisk(appContext)
            val appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
            val request = AdRequestFactory.buildSessionRequest(
                appContext, sdkConfig, appName, sessionId, sdkConfig.pluginVersion,
            )
            val result = apiClient.requestInit(request)
            val response = (result as? AdLoadResult.Success)?.value as? InitResponse
            if (response == null) {
                val error = (result as? AdLoadResult.Failure)?.error ?: MeltaVanError(2007, "Unexpected init response")
                SdkState.currentStatus = SdkState.Status.FAILED
                EventDispatcher.dispatch(Event.InitCallbackFailedEvent(SystemClock.elapsedRealtime() - startedAt, error.code, error.message))
                MainThreadHandler.mainHandler.post { listener?.onInitFailed(error) }
                return@launch
            }
            RemoteConfig.settings = ConfigDefaults(response.config.orEmpty())
            SessionGenericParams.setGenericParams(response.genericParams)
            PlayerBundleManager.init(response.playerConfig, appContext)
            MediaCacheSweeper(appContext).sweep()
            SdkLogger.info("MeltaVanSdk", "SDK ready, session ${response.sessionId}")
            SdkState.currentStatus = SdkState.Status.READY
            EventDispatcher.dispatch(Event.InitCallbackSuccessEvent(SystemClock.elapsedRealtime() - startedAt))
            MainThreadHandler.mainHandler.post { listener?.onInitSuccess() }
        }
    }
}
