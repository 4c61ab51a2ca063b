/*
 * Pre-caches one media URL through PlayerDownloader. run() names the cache file with
 * PlayerDownloader.fileNameFor and downloads into a ".part" temp file in cache.cacheDir, within
 * cache.downloadTimeoutMillis. It then renames the temp file into place. The try expression turns
 * any caught exception into a value, so cleanup and classification happen in one place after it. A
 * cancellation that is not a timeout is rethrown as it is; any other failure is mapped to a
 * MediaDownloadException subtype, logged and thrown.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import unnamed.MediaDownloadException.Companion.causeSequence
import unnamed.MediaDownloadException.InvalidMediaException
import unnamed.MediaDownloadException.MediaDownloadFailure
import unnamed.MediaDownloadException.MediaPlaybackError
import unnamed.MediaDownloadException.MediaTimeoutException

internal class PreCacheMediaTask(
    private val cache: PlayerDownloader,
    private val url: String,
) {
    /**
     * Downloads [url] into the media cache.
     *
     * Downloads to a temp file first and renames it into the cache slot on success, so the
     * cache file is only ever a complete download. On any failure (including timeout) the
     * temp file is deleted and any prior cached copy is left untouched, then a typed
     * [MediaDownloadException] describing the failure is logged and thrown. On success, returns
     * the cached [File].
     */
    suspend fun run(): File {
        val targetDir = cache.cacheDir
        val destination = File(targetDir, PlayerDownloader.fileNameFor(url))
        // The directory must exist before createTempFile runs, because createTempFile fails in a
        // missing directory; this error is thrown directly, without the logging further down.
        if (!targetDir.isDirectory && !targetDir.mkdirs()) {
            throw InvalidMediaException("Cannot create media cache directory")
        }

        // createTempFile inserts a generated part between the prefix and ".part", so two runs for
        // the same URL write to different temp files.
        val tempFile =
            File.createTempFile(destination.name, ".part", targetDir)
        val failure: Exception =
            try {
                // A timeout here throws TimeoutCancellationException, which is a
                // CancellationException; this is why the cancellation check below excludes it.
                withTimeout(cache.downloadTimeoutMillis) {
                    cache.downloadTo(url, tempFile)
                }
                if (!tempFile.renameTo(destination)) {
                    throw InvalidMediaException("Failed to move download into place")
                }
                // Returning from inside the try means the code after it only ever sees a failure.
                return destination
            } catch (e: Exception) {
                e
            }

        // Delete the partial temp file right away so no incomplete asset is left in the cache.
        tempFile.delete()

        // A coroutine cancellation other than a timeout must not be converted into a typed
        // error or logged as a failure: re-throw it so the coroutine is cancelled cleanly.
        if (failure is CancellationException && failure !is TimeoutCancellationException) {
            throw failure
        }

        // Checks the top-level exception and every element of MediaDownloadException.causeSequence,
        // so a certificate error wrapped inside another exception still counts as a handshake
        // failure.
        val isHandshakeFailure = failure is SSLPeerUnverifiedException ||
            failure is UnknownServiceException ||
            failure.causeSequence()
                .any {
                    it is CertificateException ||
                        it is CertPathValidatorException ||
                        it is SSLPeerUnverifiedException
                }

        // The first matching branch wins, so order matters: SSLPeerUnverifiedException,
        // SocketTimeoutException and MalformedURLException are all IOExceptions. If the
        // IOException branch came first, they would all become InvalidMediaException.
        val typedException: Throwable = when {
            // Already a typed MediaDownloadException (e.g. InvalidMediaException for a create-dir
            // or rename failure) — pass it through unchanged.
            failure is MediaDownloadException -> failure

            // The download exceeded the withTimeout budget.
            failure is TimeoutCancellationException -> MediaTimeoutException()

            // Socket-level timeout.
            failure is SocketTimeoutException ||
                failure.causeSequence().any { it is SocketTimeoutException } ->
                MediaTimeoutException()

            // TLS certificate / handshake failure.
            isHandshakeFailure -> MediaDownloadFailure(failure.message ?: "TLS handshake failed")

            // Malformed or unsupported URL.
            failure is MalformedURLException ->
                MediaPlaybackError(failure.message ?: "Unsupported media URL")

            // Generic I/O failure (connection reset, DNS failure, etc.).
            failure is IOException -> InvalidMediaException(failure.message ?: "I/O error")

            // Anything else we didn't anticipate: wrap it so callers never have to handle
            // a raw, untyped Throwable.
            else -> InvalidMediaException(failure.message ?: "Unexpected error")
        }
        // Null when the failure passed through unchanged, so the same exception is not logged both
        // as the message source and as its own cause.
        val cause = failure.takeIf { it !== typedException }
        SdkLogger.instance.info("MediaFileCache", "pre-cache failed for $url: ${typedException.message}", 101, cause)
        throw typedException
    }
}
