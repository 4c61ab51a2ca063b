/*
 * The media file cache: files under cacheDir/io.meltavan.sdk/media (the directory MediaCacheSweeper
 * sweeps), each named by the SHA-256 of its URL. downloadTo fetches one URL over HttpURLConnection,
 * failing with a MediaDownloadException for a status other than 200 or a body over 50 MB.
 */
package unnamed

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class PlayerDownloader(context: Context) {

    val cacheDir: File = File(File(context.cacheDir, "io.meltavan.sdk"), "media")

    val downloadTimeoutMillis: Long = 60_000L

    /** Downloads [url] into [file]; the read loop stops when the calling coroutine is cancelled. */
    internal suspend fun downloadTo(url: String, file: File) = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) throw MediaDownloadException.HttpStatusException(code)
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buf = ByteArray(8192)
                    var total = 0L
                    while (true) {
                        ensureActive()
                        val n = input.read(buf)
                        if (n < 0) break
                        total += n
                        if (total > MAX_BYTES) throw MediaDownloadException.MediaSizeExceededException()
                        output.write(buf, 0, n)
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val MAX_BYTES = 50L * 1024 * 1024

        /** Cache file name for [url]: the lower-case hex SHA-256 of the URL. */
        fun fileNameFor(url: String): String =
            MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
