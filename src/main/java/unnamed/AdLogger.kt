/*
 * Sends log calls that carry a code and an optional throwable to analytics as events, formatted
 * as "[tag] message: throwable"; warn and info discard their messages. logWarning tracks an
 * SdkLogWarningEvent and logError tracks an SdkLogErrorEvent. A per-thread flag drops any log
 * call made while tracking is still running on the same thread, so tracking that logs back here
 * cannot recurse.
 */
package unnamed

/**
 * Logger that forwards warning and error logs that carry a code to analytics.
 */
internal class AdLogger : Logger {

    /** Guards against re-entrant logging while an event is being tracked. */
    private val inLogCall = ThreadLocal<Boolean>()

    override fun warn(tag: String, message: String) { }

    override fun info(tag: String, message: String) { }

    override fun logWarning(tag: String, message: String, code: Int, throwable: Throwable?) {
        if (inLogCall.get() == true) return
        inLogCall.set(true)
        try {
            val fullMessage = buildString {
                append("[$tag] $message")
                throwable?.let { append(": $it") }
            }
            EventDispatcher.dispatch(Event.SdkLogWarningEvent(code, fullMessage))
        } finally {
            // The flag is reset in finally so that a throwing track call does not silence later
            // logs on this thread.
            inLogCall.set(false)
        }
    }

    override fun logError(tag: String, message: String, code: Int, throwable: Throwable?) {
        if (inLogCall.get() == true) return
        inLogCall.set(true)
        try {
            val fullMessage = buildString {
                append("[$tag] $message")
                throwable?.let { append(": $it") }
            }
            EventDispatcher.dispatch(Event.SdkLogErrorEvent(code, fullMessage))
        } finally {
            inLogCall.set(false)
        }
    }
}
