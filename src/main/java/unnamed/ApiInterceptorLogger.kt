/*
 * Writes interceptor messages at debug level under one fixed tag, each prefixed with a vertical
 * bar.
 */
package unnamed

object ApiInterceptorLogger {
    private const val TAG = "API_INTERCEPTOR"

    fun logInterceptor(message: String) {
        SdkLogger.debug(TAG, "│  $message")
    }
}
