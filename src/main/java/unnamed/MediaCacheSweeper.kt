/*
 * Deletes files in the SDK's cached media directory that are older than one day, logging each file
 * whose deletion fails.
 */
package unnamed

import android.content.Context
import java.io.File

internal class MediaCacheSweeper(private val context: Context) {
    fun sweep() {
        val now = System.currentTimeMillis()
        // listFiles returns null when the directory is missing, so the sweep then does nothing.
        val files = File(File(context.cacheDir, "io.meltavan.sdk"), "media").listFiles()
        files?.forEach { file ->
            if (now - file.lastModified() > TTL_MS && !file.delete()) {
                SdkLogger.infoDetailed("MediaFileCache", "stale sweep failed for ${file.name}", 102)
            }
        }
    }

    companion object {
        private const val TTL_MS = 24 * 60 * 60 * 1000L
    }
}
