/*
 * Keeps one process-wide session id, which getSessionId creates on first use and generateSessionId
 * replaces. Writes go through a shared lock, and reads skip the lock once an id exists.
 */
package unnamed

import java.util.UUID

/**
 * Holds the current session id. Thread-safe.
 */
object SessionIdHolder {

    @Volatile
    private var sessionId: String? = null
    private val lock = Any()

    /**
     * Generates new session_id and stores it.
     */
    fun generateSessionId(): String {
        synchronized(lock) {
            val newId = UUID.randomUUID().toString()
            sessionId = newId
            return newId
        }
    }

    /**
     * Returns stored session_id, generating one under the lock if none is stored yet.
     */
    fun getSessionId(): String {
        sessionId?.let { return it }
        // Checking again under the lock means two racing callers create only one id.
        return synchronized(lock) { sessionId ?: generateSessionId() }
    }
}
