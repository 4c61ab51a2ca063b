/*
 * The SDK's one event sink: turns each Event into an EventData report (the event's own fields, the
 * device token data, the app key, session and plugin of the start, and the server's generic
 * params; the view's size and density in place of the screen's when the event carries them),
 * wraps it in an EventPayload and posts it through EventSender on the SDK's scope.
 * Events that come before the start has a context are dropped with a debug line.
 */
package unnamed

import kotlinx.coroutines.launch

internal object EventDispatcher {
    @JvmField val instance = this

    /** Set by the start to post to the server it was pointed at. */
    @Volatile var sender: EventSender = EventSender()

    @JvmStatic
    fun dispatch(event: Event?) {
        if (event == null) return
        val context = SdkState.context
        if (context == null) {
            SdkLogger.debug("", "Event dropped before the SDK start: $event")
            return
        }
        SdkState.scopeHolder.currentScope.launch {
            if (DeviceTokenManager.staticTokenData == null) DeviceTokenManager.captureStaticData(context, "event")
            val token = DeviceTokenManager.getDeviceTokenData()
            if (token == null) {
                SdkLogger.debug("", "Event dropped without device data: $event")
                return@launch
            }
            val sdkConfig = SdkConfig.instance
            val loadConfig = event.loadConfig
            val templateId = loadConfig?.requestInfo?.adTemplateId
            val metrics = event.player?.metrics()?.takeIf { it.isValid() }
            val data = EventData(
                eventCode = event.eventCode.code,
                eventTimestamp = System.currentTimeMillis(),
                appKey = sdkConfig?.appKey,
                userId = null,
                sessionId = SessionIdHolder.getSessionId(),
                os = token.os,
                osVersion = token.osVersion,
                apiVersion = token.apiVersion,
                vpn = token.vpn,
                gaid = token.gaid,
                appset = token.appset,
                limitAdTracking = token.limitAdTracking,
                vuid = token.vuid,
                doNotSell = token.doNotSell,
                consent = token.consent,
                tcfConsentString = token.tcfConsentString,
                tcfAdditionalConsent = token.tcfAdditionalConsent,
                tcfGdprApplies = token.tcfGdprApplies,
                volume = token.volume,
                timezone = token.timezone,
                simOperator = token.simOperator,
                mobileNetworkCode = token.mobileNetworkCode,
                mobileCountryCode = token.mobileCountryCode,
                platform = "android",
                sdkVersion = "0.11.0",
                userLocale = DeviceInfo.languageTag,
                deviceMake = token.make,
                deviceModel = token.model,
                freeDiskSize = token.freeDiskSize,
                connectionType = token.connectionType,
                cellularNetworkType = token.cellularNetworkType,
                carrier = token.carrier,
                bootTime = token.bootTime,
                bundleId = context.packageName,
                appVersion = token.appVersion,
                batteryLevel = token.batteryLevel,
                duration = event.duration,
                errorCode = event.errorCode,
                errorReason = event.errorReason,
                pluginType = SdkState.pluginType,
                pluginVersion = SdkState.pluginVersion,
                mediationName = sdkConfig?.mediationName,
                mediationAdapterVersion = sdkConfig?.mediationAdapterVersion,
                mediationSdkVersion = sdkConfig?.mediationSdkVersion,
                adUnitId = loadConfig?.adUnitId,
                adUnitDepth = loadConfig?.adUnitDepth,
                adSize = null,
                adFormat = loadConfig?.format,
                adType = loadConfig?.adType,
                requestId = loadConfig?.requestInfo?.requestId,
                networkName = event.networkName,
                userAgent = token.userAgent,
                adTemplateId = AdTemplate.entries.firstOrNull { it.name == templateId },
                genericParams = SessionGenericParams.genericParams,
                adPlayerVersion = PlayerBundleManager.playerConfig?.version,
                omidSession = event.shownMetrics?.omidSession,
                screenWidth = metrics?.screenWidth ?: token.screenWidth,
                screenHeight = metrics?.screenHeight ?: token.screenHeight,
                devicePixelRatio = metrics?.devicePixelRatio,
            )
            sender.sendEvent(EventPayload(data = data))
        }
    }
}
