/*
 * Bridges an adapter's init callback to a suspended coroutine, resuming it with true on success,
 * or with false after logging the network name and error.
 */
package unnamed

import io.meltavan.sdk.mediation.AdapterInitCallback
import io.meltavan.sdk.models.AdapterConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class AdapterInitContinuation(
  private val continuation: CancellableContinuation<Boolean>,
  private val adapterConfig: AdapterConfig
) : AdapterInitCallback {
  override fun onSuccess() {
    continuation.resume(true)
  }

  override fun onFailure(error: String) {
    SdkLogger.warn(message = "${adapterConfig.networkName} init failed: $error", code = 13)
    continuation.resume(false)
  }
}
