/*
 * Failures of a player bundle download: Failure for connection, HTTP and storage errors, and
 * ShaMismatch when the downloaded file's SHA-256 differs from the one the config names.
 */
package unnamed

internal sealed class PlayerBundleException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class Failure(message: String, cause: Throwable?) : PlayerBundleException(message, cause)
    class ShaMismatch(message: String) : PlayerBundleException(message)
}
