/*
 * The on-disk player bundle cache: one directory per version under
 * cacheDir/io.meltavan.sdk/player, holding sample_player.html and a meta.json with its SHA-256 and
 * bridge version. load returns a cached page only when both its recorded and its actual SHA-256
 * match; download runs PlayerBundleDownloadTask into the version's directory.
 */
package unnamed

import android.content.Context
import com.google.gson.annotations.SerializedName
import io.meltavan.sdk.tools.GsonProvider
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

internal class PlayerBundleLoader(context: Context) {

    private val playerDir = File(File(context.cacheDir, "io.meltavan.sdk"), "player")

    private fun versionDir(version: String) = File(playerDir, version)

    /** The cached sample_player.html of [version] when it is intact and its SHA-256 is [sha256]. */
    fun load(version: String, sha256: String): File? {
        val page = File(versionDir(version), "sample_player.html")
        val metaFile = File(versionDir(version), "meta.json")
        if (!page.isFile || !metaFile.isFile) return null
        return runCatching {
            val meta = GsonProvider.gson.fromJson(metaFile.readText(), BundleMeta::class.java)
            page.takeIf { meta?.sha256 == sha256 && sha256Of(page) == sha256 }
        }.getOrNull()
    }

    /** Stamps [version]'s directory as the most recently used, so a restore prefers it. */
    fun touch(version: String) {
        versionDir(version).setLastModified(System.currentTimeMillis())
    }

    /** Downloads [version] from [url] and installs it once its SHA-256 is [checksum]. */
    suspend fun download(version: String, url: String, checksum: String, sizeBytes: Long?) {
        val dir = versionDir(version)
        // sizeBytes is not checked apart: the SHA-256 comparison already rejects a wrong length.
        PlayerBundleDownloadTask(dir, this, version, url, File(dir, "sample_player.html.part"), checksum, 1).run()
    }

    fun createError(version: String, message: String, cause: Throwable?): PlayerBundleException {
        val msg = "player bundle v$version: $message"
        SdkLogger.instance.debugDetailed("PlayerBundleCache", msg, 95, cause)
        return PlayerBundleException.Failure(msg, cause)
    }

    /** Writes [input] to [file] and closes it; a write failure deletes the file and becomes a bundle error. */
    fun copyStreamToFile(input: InputStream, file: File, url: String, version: String) {
        try {
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
        } catch (e: IOException) {
            file.delete()
            throw createError(version, "could not download $url: ${e.message}", e)
        }
    }

    /** Lower-case hex SHA-256 of [file]. */
    fun sha256Of(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Contents of meta.json: the page's SHA-256 and the bridge API version the bundle speaks. */
    data class BundleMeta(
        @SerializedName("sha256") val sha256: String,
        @SerializedName("bridgeApiVersion") val bridgeApiVersion: Int,
    )

    companion object {
        /** Deletes the version directory that holds the cached page [page]. */
        fun deleteBundle(page: File) {
            page.parentFile?.deleteRecursively()
        }
    }
}
