/*
 * Fetches one player bundle over HttpURLConnection and installs it only after its SHA-256 matches.
 * run() streams the response into downloadFile, hashes it with bundleCache.sha256Of, moves it to
 * sample_player.html in bundleDir, and then writes meta.json. Failures surface as
 * PlayerBundleException subtypes or as errors built by bundleCache.createError. The downloaded
 * file is deleted when the hash does not match.
 */
package unnamed

import io.meltavan.sdk.tools.GsonProvider
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the player bundle for [version] from [url] into [downloadFile], verifies its SHA-256
 * against [expectedSha256] and installs it together with its metadata into [bundleDir].
 */
internal class PlayerBundleDownloadTask(
    private val bundleDir: File,
    private val bundleCache: PlayerBundleLoader,
    private val version: String,
    private val url: String,
    private val downloadFile: File,
    private val expectedSha256: String,
    private val bridgeApiVersion: Int,
) {
    suspend fun run() {
        if (!bundleDir.isDirectory && !bundleDir.mkdirs()) {
            throw bundleCache.createError(version, "could not create cache directory ${bundleDir.path}", null)
        }

        val connection =
            try {
                URL(url).openConnection() as HttpURLConnection
            } catch (e: Exception) {
                val msg = "could not open connection for player bundle $url: ${e.message}"
                SdkLogger.instance.debugDetailed("PlayerBundleCache", msg, 95, e)
                throw PlayerBundleException.Failure(msg, e)
            }

        try {
            // These are separate limits: 30 s to connect, and 30 s for each blocking read. They
            // are not a cap on the total download time.
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000

            val inputStream =
                try {
                    connection.connect()

                    val responseCode = connection.responseCode

                    // Only exactly 200 is accepted, so any other code (for example 204, 206 or a
                    // redirect that is not followed automatically) fails the download.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        val msg = "HTTP $responseCode downloading player bundle from $url"
                        SdkLogger.instance.debugDetailed("PlayerBundleCache", msg, 95, null)
                        throw PlayerBundleException.Failure(msg, null)
                    }

                    connection.inputStream
                } catch (e: PlayerBundleException) {
                    // Rethrown unchanged so that the non-200 failure thrown just above is not
                    // wrapped a second time by the generic catch below.
                    throw e
                } catch (e: Exception) {
                    val msg = "player bundle download from $url failed: ${e.message}"
                    SdkLogger.instance.debugDetailed("PlayerBundleCache", msg, 95, e)
                    throw PlayerBundleException.Failure(msg, e)
                }

            // This call is outside the inner try, so its exceptions are not rewrapped here; the
            // finally still disconnects whether it succeeds or throws.
            bundleCache.copyStreamToFile(inputStream, downloadFile, url, version)
        } finally {
            connection.disconnect()
        }

        // Verify SHA-256 before installing the bundle into the live cache slot.
        val actualSha256 =
            try {
                // Only an IOException is converted into a bundle error; any other exception from
                // hashing propagates unchanged.
                bundleCache.sha256Of(downloadFile)
            } catch (e: IOException) {
                throw bundleCache.createError(version, "could not read back ${downloadFile.name} for verification: ${e.message}", e)
            }
        // This is an exact, case-sensitive string comparison, so expectedSha256 must use the same
        // hex casing that sha256Of produces.
        if (actualSha256 != expectedSha256) {
            downloadFile.delete()
            val msg = "sample_player.html SHA-256 mismatch for version $version: expected=$expectedSha256 got=$actualSha256"
            SdkLogger.instance.debugDetailed("PlayerBundleCache", msg, 96)
            throw PlayerBundleException.ShaMismatch(msg)
        }

        // Install the verified bundle into the live slot, then persist SHA-256 + bridgeApiVersion.
        try {
            val liveFile = File(bundleDir, "sample_player.html")

            // If the rename fails, the fallback copies over any existing live file and then
            // removes the download, so downloadFile is gone on either path.
            if (!downloadFile.renameTo(liveFile)) {
                downloadFile.copyTo(liveFile, overwrite = true)
                downloadFile.delete()
            }

            // expectedSha256 is stored here; at this point it equals the hash just computed.
            val meta = PlayerBundleLoader.BundleMeta(sha256 = expectedSha256, bridgeApiVersion = bridgeApiVersion)

            // meta.json is written only after the HTML is in place, and any IOException from
            // either step becomes a createError.
            File(bundleDir, "meta.json").writeText(GsonProvider.gson.toJson(meta))
        } catch (e: IOException) {
            throw bundleCache.createError(version, "could not persist player bundle: ${e.message}", e)
        }

        SdkLogger.instance.debug("PlayerBundleCache", "player bundle v$version cached successfully")
    }
}
