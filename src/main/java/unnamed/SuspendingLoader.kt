/*
 * Loads the WebView's default User-Agent and stores it with its fetch time through PrefsStore.
 * refreshPending is true while a load runs, so at most one runs at a time; on failure the cached
 * value stays in place.
 */
package unnamed

import android.content.Context
import android.webkit.WebSettings
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SuspendingLoader {
    val refreshPending = AtomicBoolean(false)

    suspend fun load(context: Context, cached: String?) {
        if (!refreshPending.compareAndSet(false, true)) return
        try {
            val userAgent = withContext(Dispatchers.IO) { WebSettings.getDefaultUserAgent(context) }
            PrefsStore.putString("velocity_user_agent", userAgent)
            PrefsStore.putUserAgentFetchedAt(System.currentTimeMillis())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val kept = if (cached.isNullOrEmpty()) "none cached" else "keeping the cached one"
            SdkLogger.warn("UserAgentProvider", "User-Agent refresh failed ($kept): ${e.message}")
        } finally {
            refreshPending.set(false)
        }
    }
}
