/*
 * Downloads one player bundle version and adopts it as the active bundle only if the manager's
 * current config still names that version. It then chains a download for any different config that
 * arrived in the meantime. All shared state lives in PlayerBundleManager: playerConfig is the
 * wanted version, cachedPlayerPage and cachedMraidShim record adoption, and inFlightVersion marks a
 * download in progress. PlayerBundleException and other Exceptions are caught here and only
 * logged.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.models.PlayerConfig

internal class PlayerDownloadTask(
    private val bundleLoader: PlayerBundleLoader,
    private val config: PlayerConfig,
    private val source: String,
    private val context: Context,
) {
    suspend fun run() {
        try {
            try {
                bundleLoader.download(
                    config.version,
                    config.url,
                    config.checksum,
                    config.sizeBytes
                )
                val cached = bundleLoader.load(config.version, config.checksum)
                if (cached != null) {
                    // Checked after the download because playerConfig may have moved while this
                    // one ran; e.g. config v5 finishing after playerConfig became v6 is logged as
                    // superseded.
                    if (PlayerBundleManager.playerConfig?.version == config.version) {
                        PlayerBundleManager.cachedPlayerPage = cached
                        PlayerBundleManager.cachedMraidShim = null
                        bundleLoader.touch(config.version)
                        SdkLogger.debug(
                            "PlayerBundleManager",
                            "player v${config.version} downloaded and cached ($source)"
                        )
                    } else {
                        SdkLogger.debug(
                            "PlayerBundleManager",
                            "player v${config.version} downloaded but superseded — not adopted"
                        )
                    }
                } else {
                    SdkLogger.debug(
                        "PlayerBundleManager",
                        "player v${config.version} downloaded but not adopted — bundled asset will be used"
                    )
                }
            } catch (e: PlayerBundleException) {
                SdkLogger.debug(
                    "PlayerBundleManager",
                    "player v${config.version} not adopted (${e.javaClass.simpleName}) — bundled asset will be used"
                )
            } catch (e: Exception) {
                SdkLogger.debugDetailed(
                    "PlayerBundleManager",
                    "unexpected failure caching player v${config.version}: ${e.message}",
                    throwable = e
                )
            }
        } finally {
            // Cleared in finally, before the chained download below, so the in-flight slot is free
            // even after a failure.
            PlayerBundleManager.inFlightVersion.set(null)
        }

        val pending = PlayerBundleManager.playerConfig
        if (pending != null && pending.version != config.version) {
            PlayerBundleManager.download(
                pending,
                context,
                "queued behind v${config.version} download"
            )
        }
    }
}
