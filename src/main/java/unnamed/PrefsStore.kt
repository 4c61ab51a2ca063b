/*
 * Reads and writes a few preference values through a settable SharedPreferences holder. It is
 * volatile so that an assignment made on one thread is visible to others. Every access goes
 * through null-safe calls, so nothing fails before the holder is set.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Thin wrapper around the SDK's [SharedPreferences]. Writes are persisted via `apply()`.
 * Until [prefs] is set, reads return null and writes do nothing.
 */
internal object PrefsStore {
    @Volatile
    var prefs: SharedPreferences? = null

    fun readString(key: String): String? {
        return prefs?.getString(key, null)
    }

    fun putUserAgentFetchedAt(ms: Long) {
        // Stores the timestamp as a Long in milliseconds under a fixed key.
        prefs?.edit()?.putLong("velocity_user_agent_fetched_at_ms", ms)?.apply()
    }

    fun putString(
        key: String,
        value: String?,
    ) {
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
