/*
 * Returns early while a non-empty cached User-Agent is within the remote freshness window,
 * otherwise hands loading to SuspendingLoader.
 */
package unnamed

import android.content.Context

/**
 * Refreshes the cached User-Agent string unless a non-empty cached value
 * is still inside the freshness window.
 *
 * @param context Any context; the refresh runs with its application context.
 */
internal suspend fun resolveUserAgent(context: Context) {
    val appContext = context.applicationContext
    if (context !== appContext) {
        SdkLogger.info("UserAgentProvider", "resolveUserAgent: substituting applicationContext to avoid Activity leak")
    }
    // The default of 168 hours equals seven days.
    val freshnessHours = RemoteConfig.long(
        "userAgentRefreshHours",
        168L,
    )
    val cached = PrefsStore.readString("velocity_user_agent")
    // With no prefs or no saved time this is 0.
    val fetchedAtMs = PrefsStore.prefs?.getLong("velocity_user_agent_fetched_at_ms", 0L) ?: 0L
    // An empty cached string counts as stale even inside the window.
    val fresh = TimeWindowChecker.isWithinHours(freshnessHours, fetchedAtMs) &&
        cached != null &&
        cached.isNotEmpty()
    if (fresh) {
        SuspendingLoader.refreshPending.set(false)
        return
    }
    // The possibly stale cached value goes to the loader.
    SuspendingLoader.load(appContext, cached)
}
