/*
 * The work DeviceTokenManager starts once per process after the first static-data capture:
 * refreshing the cached User-Agent off the caller's path.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object DeferredInitializer {
    val started = AtomicBoolean(false)
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    suspend fun initialize(context: Context) {
        resolveUserAgent(context)
    }
}
