/*
 * Keeps a process-wide snapshot of static device data and builds a device-token object and its
 * JSON from it. captureStaticData must succeed first: it stores the application context and the
 * snapshot, and on its first success it launches DeferredInitializer once. Until then
 * getDeviceTokenData returns null, and if a context was saved earlier it starts a background
 * re-capture. The initializing flag keeps at most one such automatic capture in flight.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.meltavan.sdk.tools.GsonProvider
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object DeviceTokenManager {

    // Only the application context is kept, so no Activity or View is retained.
    @Volatile
    private var appContext: Context? = null

    @Volatile
    var staticTokenData: StaticTokenData? = null

    private val staticDataSource = ConfigLoader()

    @Volatile
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Set by compareAndSet in getDeviceTokenData; cleared in captureStaticData's finally block, or
     * immediately when no context is available.
     */
    private val initializing = AtomicBoolean(false)

    /**
     * Builds the device-token data from the cached static snapshot.
     * Returns null if the static snapshot has not been captured yet; in that
     * case a background re-capture is started when a Context is available.
     */
    fun getDeviceTokenData(): TokenData? {
        val staticData = staticTokenData
        if (staticData == null) {
            if (initializing.compareAndSet(false, true)) {
                val ctx = appContext
                if (ctx != null) {
                    scope.launch { captureStaticData(ctx, null) }
                } else {
                    initializing.set(false)
                    SdkLogger.warn("DeviceTokenManager", "DeviceTokenManager auto-reinit skipped: no Context available")
                }
            }
            return null
        }
        // A token needs both the snapshot and a context; if either is missing, the result is null.
        val ctx = appContext ?: return null
        return staticDataSource.buildTokenData(staticData, ctx)
    }

    /** Serializes the device-token data as JSON with its top-level keys sorted. */
    fun getDeviceTokenJson(): String? {
        val data = getDeviceTokenData() ?: return null
        val gson: Gson = GsonProvider.gson
        // TreeMap orders the top-level keys by string order, so keys "b" then "a" serialize as
        // "a", "b"; nested objects keep Gson's own order.
        val sorted = TreeMap<String, JsonElement>()
        for ((key, value) in gson.toJsonTree(data).asJsonObject.entrySet()) {
            sorted[key] = value
        }
        return gson.toJson(sorted)
    }

    suspend fun captureStaticData(context: Context, reason: String?) {
        appContext = context.applicationContext
        try {
            staticTokenData = staticDataSource.collectStaticData(context)
            val suffix = if (reason != null) " ($reason)" else ""
            SdkLogger.debug("", "Device token static data captured successfully$suffix")
            val applicationContext = context.applicationContext
            // compareAndSet starts deferred initialization only once per process, even if later
            // captures also succeed.
            if (DeferredInitializer.started.compareAndSet(false, true)) {
                DeferredInitializer.scope.launch { DeferredInitializer.initialize(applicationContext) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val suffix = if (reason != null) " during $reason" else ""
            SdkLogger.warn(
                "DeviceTokenManager",
                "Failed to capture static device token data$suffix: ${e.message}" +
                    " — SDK will continue using the previously cached static data if available.",
            )
        } finally {
            initializing.set(false)
        }
    }
}
