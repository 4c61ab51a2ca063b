/*
 * Describes SDK events as a sealed hierarchy that a single toString renders as one readable line.
 * Each subclass fixes its event code and passes only the fields it needs to the base constructor,
 * leaving the rest null. The data subclasses override duration and error fields, so those values
 * take part in their equality. The extras default is read from
 * SessionGenericParams.instance.genericParams each time an event is built.
 */
package unnamed

import io.meltavan.sdk.fullscreen.ShownMetrics

/**
 * Because the player params are dropped when empty, toString prints no fit, dismiss or playerBoot
 * entries for them.
 */
internal sealed class Event(
    val eventCode: EventCode,
    val loadConfig: LoadConfig? = null,
    val networkName: String? = null,
    open val duration: Long? = null,
    open val errorCode: Int? = null,
    open val errorReason: String? = null,
    private val extras: Map<String, String> = SessionGenericParams.genericParams,
    private val action: EventType? = null,
    val shownMetrics: ShownMetrics? = null,
    params: EventParams? = null,
) {
    // Params that carry nothing are not kept
    val player: EventParams? = params?.takeIf { !it.isEmpty() }

    /**
     * This is a single shared instance with only an event code, so it prints as just its event
     * label.
     */
    object InitApiEvent : Event(eventCode = EventCode.INIT_API)

    /**
     * This is the only subclass that passes an action, and its name replaces the class name in the
     * printed event label.
     */
    class AdEvent(
        code: EventCode,
        loadConfig: LoadConfig,
        networkName: String? = null,
        duration: Long? = null,
        errorCode: Int? = null,
        errorReason: String? = null,
        eventType: EventType,
        shownMetrics: ShownMetrics? = null,
        params: EventParams? = null,
    ) : Event(
        eventCode = code,
        loadConfig = loadConfig,
        networkName = networkName,
        duration = duration,
        errorCode = errorCode,
        errorReason = errorReason,
        action = eventType,
        shownMetrics = shownMetrics,
        params = params,
    )

    data class InitCallbackSuccessEvent(override val duration: Long) :
        Event(
            eventCode = EventCode.INIT_CALLBACK_SUCCESS,
            duration = duration,
        )

    data class InitCallbackFailedEvent(
        override val duration: Long,
        override val errorCode: Int? = null,
        override val errorReason: String? = null,
    ) : Event(
        eventCode = EventCode.INIT_CALLBACK_FAILED,
        duration = duration,
        errorCode = errorCode,
        errorReason = errorReason,
    )

    data class SdkLogErrorEvent(
        override val errorCode: Int? = null,
        override val errorReason: String? = null,
    ) : Event(
        eventCode = EventCode.SDK_LOG_ERROR,
        errorCode = errorCode,
        errorReason = errorReason,
    )

    data class SdkLogWarningEvent(
        override val errorCode: Int? = null,
        override val errorReason: String? = null,
    ) : Event(
        eventCode = EventCode.SDK_LOG_WARNING,
        errorCode = errorCode,
        errorReason = errorReason,
    )

    final override fun toString(): String {
        // An AdEvent shows its action name; every other event falls back to its Kotlin class
        // name.
        val event = action?.name ?: this::class.simpleName
        val fields = mutableListOf<Pair<String, Any?>>()

        fields += "event" to "$event [${eventCode.code}]"
        loadConfig?.let { cfg ->
            fields += "adFormat" to cfg.format
            cfg.adType?.let { fields += "adType" to it }
            cfg.adUnitId?.let { id ->
                fields += "adUnitId" to id
                // The depth is printed only when an ad unit id is also present.
                cfg.adUnitDepth?.let { fields += "adUnitDepth" to it }
            }
            cfg.requestInfo?.requestId?.let { fields += "requestId" to it }
            cfg.viewSize?.let { fields += "adViewSize" to it }
        }
        networkName?.let { fields += "name" to it }
        duration?.let { fields += "duration" to "${it}ms" }
        // The template id is appended after duration, outside the loadConfig block, so it appears
        // later in the output.
        loadConfig?.requestInfo?.adTemplateId?.let { fields += "adTemplateId" to it }
        errorCode?.let { fields += "errorCode" to it }
        errorReason?.let { fields += "errorReason" to it }
        shownMetrics?.let { fields += "omidSession" to it.omidSession }
        player?.fit()?.let { fields += "fit" to "${it.issue} [${it.detail}]" }
        player?.dismissOrigin()?.let { origin ->
            val dismiss = origin.reason?.let { "${origin.source}/$it" } ?: origin.source
            fields += "dismiss" to dismiss
        }
        player?.playerBoot()?.let { boot ->
            fields += "playerBoot" to "${boot.status()} page=${boot.pageMs()}ms handshake=${boot.handshakeMs()}ms player=${boot.playerMs()}ms"
        }

        // For example, InitCallbackSuccessEvent(120) renders as
        // Event(event=InitCallbackSuccessEvent [c], duration=120ms), where c is its event code.
        return fields.joinToString(", ", "Event(", ")") { "${it.first}=${it.second}" }
    }
}
