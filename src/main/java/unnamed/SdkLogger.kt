/*
 * Fans each log call out to every Logger in listeners, with the tag prefixed by MeltaVanSDK.
 * Debug-level calls reach the listeners' warn and warnThrowable methods, while info-level calls
 * reach info and logThrowable. The untagged and default-argument variants only forward to these.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

internal object SdkLogger {
    /**
     * Copy-on-write list: dispatch iterates a snapshot, so listeners added or removed during
     * logging do not disturb the loop.
     */
    val listeners = CopyOnWriteArrayList<Logger>()

    fun debug(tag: String, message: String) {
        // A tag of "Net" becomes "MeltaVanSDK-Net", and an empty tag gives just
        // "MeltaVanSDK".
        listeners.forEach { it.warn("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message) }
    }

    fun debugDetailed(tag: String, message: String, logID: Int, throwable: Throwable?) {
        listeners.forEach { it.warnThrowable("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message, logID, throwable) }
    }

    fun debugUntagged(message: String) {
        debug("", message)
    }

    fun infoWithDefaults(
        tag: String = "",
        message: String,
        logID: Int,
        throwable: Exception? = null
    ) {
        infoDetailed(tag, message, logID, throwable)
    }

    fun debugDetailedWithDefaults(
        tag: String = "",
        message: String,
        logID: Int,
        throwable: Throwable? = null
    ) {
        debugDetailed(tag, message, logID, throwable)
    }

    fun info(tag: String, message: String) {
        listeners.forEach { l -> l.info("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message) }
    }

    fun infoDetailed(tag: String, message: String, logID: Int, throwable: Throwable?) {
        listeners.forEach { l -> l.logThrowable("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message, logID, throwable) }
    }

    fun infoUntagged(message: String) {
        info("", message)
    }

}
