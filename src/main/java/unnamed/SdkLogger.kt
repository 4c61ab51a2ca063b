/*
 * Fans each log call out to every Logger in listeners, with the tag prefixed by MeltaVanSDK.
 * Debug-level calls reach the listeners' warn and logError methods, while info-level calls
 * reach info and logWarning. The untagged and default-argument variants only forward to these.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

internal object SdkLogger {
    /**
     * Copy-on-write list: dispatch iterates a snapshot, so listeners added or removed during
     * logging do not disturb the loop.
     */
    val listeners = CopyOnWriteArrayList<Logger>()

    /** Callers reach the object as SdkLogger.instance, also from Java. */
    @JvmField
    val instance = this

    @JvmStatic
    fun debug(tag: String = "", message: String) {
        // A tag of "Net" becomes "MeltaVanSDK-Net", and an empty tag gives just
        // "MeltaVanSDK".
        listeners.forEach { it.warn("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message) }
    }

    @JvmStatic
    fun debugDetailed(tag: String = "", message: String, code: Int = 0, throwable: Throwable? = null) {
        listeners.forEach { it.logError("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message, code, throwable) }
    }

    fun debugUntagged(message: String) {
        debug("", message)
    }

    fun infoWithDefaults(
        tag: String = "",
        message: String,
        code: Int,
        throwable: Exception? = null
    ) {
        infoDetailed(tag, message, code, throwable)
    }

    fun debugDetailedWithDefaults(
        tag: String = "",
        message: String,
        code: Int,
        throwable: Throwable? = null
    ) {
        debugDetailed(tag, message, code, throwable)
    }

    @JvmStatic
    fun info(tag: String = "", message: String) {
        listeners.forEach { l -> l.info("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message) }
    }

    fun infoDetailed(tag: String = "", message: String, code: Int = 0, throwable: Throwable? = null) {
        listeners.forEach { l -> l.logWarning("MeltaVanSDK${if (tag.isEmpty()) "" else "-$tag"}", message, code, throwable) }
    }

    fun infoUntagged(message: String) {
        info("", message)
    }

    /** A coded info call goes to the listeners' logWarning, as infoDetailed does. */
    fun info(tag: String, message: String, code: Int, throwable: Throwable? = null) = infoDetailed(tag, message, code, throwable)

    /** Errors reach the listeners' logError (error priority), as debugDetailed does. */
    fun error(tag: String = "", message: String, code: Int = 0, throwable: Throwable? = null) = debugDetailed(tag, message, code, throwable)

    /** Warnings reach the listeners' logWarning (warning priority), as infoDetailed does. */
    fun warn(tag: String = "", message: String, code: Int = 0, throwable: Throwable? = null) = infoDetailed(tag, message, code, throwable)

    /** Java form of debugDetailedWithDefaults: bit 0 of mask leaves the tag at its default "". */
    @JvmStatic
    fun debugDetailedWithDefaults(logger: SdkLogger, tag: String?, message: String, code: Int, throwable: Throwable?, mask: Int) =
        logger.debugDetailed(if (mask and 1 != 0) "" else tag ?: "", message, code, throwable)

    @JvmStatic
    fun logError(logger: SdkLogger, tag: String?, message: String, code: Int, throwable: Throwable?, mask: Int) =
        debugDetailedWithDefaults(logger, tag, message, code, throwable, mask)

}
