/*
 * Process-wide state of the SDK start: its status, the application context, the API client and the
 * plugin that started it. The entry point writes it; loaders read it before each load.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.models.MeltaVanError

object SdkState {
    enum class Status {
        NOT_READY, IN_PROGRESS, READY, FAILED;

        fun isReady(): Boolean = this == READY
    }

    val instance: SdkState get() = this

    @Volatile var currentStatus: Status = Status.NOT_READY
    @Volatile var context: Context? = null
    @Volatile var apiClient: AdApiClient? = null
    @Volatile var pluginType: String? = null
    @Volatile var pluginVersion: String? = null

    /** The scope that the start and the event sink run on. */
    val scopeHolder = CoroutineScopeHolder()

    fun status(): Status = currentStatus

    /** Why an ad can't load now: 2002 while the start runs, 2001 before it; null once ready. */
    fun notReadyError(): MeltaVanError? = when (currentStatus) {
        Status.READY -> null
        Status.IN_PROGRESS -> MeltaVanError(2002, "Wait for the initialization to complete before loading ads.")
        else -> MeltaVanError(2001, "SDK not initialized. Call initSDK() first.")
    }
}
