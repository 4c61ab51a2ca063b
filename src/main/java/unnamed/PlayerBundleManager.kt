/*
 * Keeps process-wide state about which cached player page is usable and which configuration
 * is active. Both entry points record the application context. restoreFromDisk scans the cache's
 * player folder in comparator order and adopts the first version whose metadata matches bridge
 * version 1 and that the bundle loader accepts. init clears all state for a missing or mismatched
 * config and otherwise hands off to download. download reuses a cached copy the loader verifies
 * or, when no other download holds the in-flight slot, starts the download task on the IO
 * dispatcher.
 */
package unnamed

import android.content.Context
import com.google.gson.annotations.SerializedName
import io.meltavan.sdk.models.PlayerConfig
import io.meltavan.sdk.tools.GsonProvider
import java.io.File
import java.io.FileFilter
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton that manages the active player bundle.
 *
 * [restoreFromDisk] picks up a bundle left in the on-disk cache; [init] applies the
 * [PlayerConfig] from the server init response and downloads the configured version
 * unless it is already cached. Only one download runs at a time.
 */
object PlayerBundleManager {

    /**
     * Cached player page (sample_player.html) of the bundle currently in use; set by a successful
     * restore or cache hit, and cleared when init receives a null or mismatched config.
     */
    @Volatile var cachedPlayerPage: File? = null

    /**
     * MRAID shim bytes extracted from the player page, paired with that page's absolute path (or
     * "bundled" for the bundled asset). Reset to null whenever a cached page is adopted or the config
     * is dropped.
     */
    @Volatile var cachedMraidShim: Pair<String, ByteArray>? = null

    /**
     * Holds only a config whose bridge version is 1; any other config, or null, resets it to null.
     */
    @Volatile var playerConfig: PlayerConfig? = null

    @Volatile var appContext: Context? = null

    @Volatile private var activeVersion: String? = null
    // Version string of the download currently in flight (null when idle).
    // AtomicReference to enforce the one-at-a-time guarantee across threads.
    val inFlightVersion = AtomicReference<String?>(null)

    /**
     * Restores the first bundle in the disk cache whose `meta.json` matches bridge
     * version 1 and whose contents load successfully.
     */
    fun restoreFromDisk(context: Context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained by this singleton.
        appContext = context.applicationContext

        val playerDir = File(File(context.cacheDir, "io.meltavan.sdk"), "player")
        if (!playerDir.isDirectory) return
        // listFiles returns null on an I/O error, which ends the restore silently.
        val versionDirs = playerDir.listFiles(FileFilter { it.isDirectory }) ?: return
        // Order matters because the loop stops at the first success, so the comparator decides
        // which version wins when there are two or more.
        if (versionDirs.size > 1) {
            versionDirs.sortWith(BundleDirComparator())
        }

        val bundleLoader = PlayerBundleLoader(context)
        for (versionDir in versionDirs) {
            val version = versionDir.name
            val metaFile = File(versionDir, "meta.json")
            if (!metaFile.isFile) continue
            // A missing field or malformed JSON yields null here, and the directory is skipped
            // instead of aborting the scan.
            val meta = runCatching {
                GsonProvider.gson.fromJson(metaFile.readText(), RestoredMeta::class.java)
            }.getOrNull()
            if (meta != null && meta.bridgeApiVersion == 1) {
                // The directory name serves as the version and is checked together with the hash
                // recorded in meta.json.
                val restored = bundleLoader.load(version, meta.sha256)
                if (restored != null) {
                    cachedPlayerPage = restored
                    cachedMraidShim = null
                    SdkLogger.info("PlayerBundleManager", "restored player bundle v$version from disk cache")
                    // Returning here means later directories are never loaded once one bundle is
                    // adopted.
                    return
                }
            }
        }
    }

    /**
     * Sets the player bundle configuration received from server init response.
     *
     * If [PlayerConfig.bridgeApiVersion] differs from the expected bridge version (1), the
     * config is discarded without any download attempt.
     *
     * Otherwise the configured version is used from disk or downloaded.
     */
    fun init(config: PlayerConfig?, context: Context) {
        appContext = context.applicationContext

        // A null config clears every piece of bundle state so that no stale bundle stays in use.
        if (config == null) {
            playerConfig = null
            cachedPlayerPage = null
            cachedMraidShim = null
            return
        }

        // A bridge version other than 1 is logged and treated like a null config, with no cache
        // lookup or download.
        if (config.bridgeApiVersion != 1) {
            SdkLogger.infoDetailed(
                "PlayerBundleManager",
                "server player bridgeApiVersion=${config.bridgeApiVersion} does not match EXPECTED_BRIDGE_VERSION=1 — skipping download",
                97,
            )
            playerConfig = null
            cachedPlayerPage = null
            cachedMraidShim = null
            return
        }

        playerConfig = config
        // The "init" label goes into log messages and is passed on to the download task.
        download(config, context, "init")
    }

    fun download(config: PlayerConfig, context: Context, during: String) {
        val bundleLoader = PlayerBundleLoader(context)

        // Try the on-disk cache first for the matching (version, sha256).
        val cached = bundleLoader.load(config.version, config.sha256)
        // On a hit, the page is adopted immediately, touch is called for the version, and no
        // download starts.
        if (cached != null) {
            cachedPlayerPage = cached
            cachedMraidShim = null
            bundleLoader.touch(config.version)
            SdkLogger.info("PlayerBundleManager", "player v${config.version} already cached — using disk copy (${during})")
            return
        }

        // Cache miss: claim the in-flight slot before launching, so concurrent calls
        // can't start two downloads.
        if (!inFlightVersion.compareAndSet(null, config.version)) {
            SdkLogger.info("PlayerBundleManager", "player v${config.version} not downloaded now — v${inFlightVersion.get()} download in flight (${during})")
            return
        }

        // The task runs in a fresh IO scope that is not tied to any caller, so init returns
        // without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            PlayerDownloadTask(bundleLoader, config, during, context).run()
        }
    }

    /** Contents of a cached bundle's `meta.json`. */
    data class RestoredMeta(
        @SerializedName("sha256") val sha256: String,
        @SerializedName("bridgeApiVersion") val bridgeApiVersion: Int,
    )
}
