/*
 * Implements Logger on android.util.Log. It drops plain info and warn messages and writes only
 * coded messages, each with a "[code: N]" prefix.
 */
package unnamed

import android.util.Log

class AndroidLogger : Logger {
    override fun info(tag: String, message: String) {
        // Intentionally a no-op.
    }

    override fun warn(tag: String, message: String) {
        // Intentionally a no-op.
    }

    /**
     * Written at warning priority; code 53 with message "x" logs "[code: 53] x".
     */
    override fun logWarning(tag: String, message: String, code: Int, throwable: Throwable?) {
        if (throwable != null) {
            Log.w(tag, "[code: $code] $message", throwable)
        } else {
            Log.w(tag, "[code: $code] $message")
        }
    }

    /**
     * Written at error priority. A null throwable picks the overload that prints no stack trace.
     */
    override fun logError(tag: String, message: String, code: Int, throwable: Throwable?) {
        if (throwable != null) {
            Log.e(tag, "[code: $code] $message", throwable)
        } else {
            Log.e(tag, "[code: $code] $message")
        }
    }
}
