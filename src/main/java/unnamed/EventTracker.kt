/*
 * Holds a video creative's tracking URL lists with the fired flags of its six one-shot trackers
 * (start, first quartile, midpoint, third quartile, complete, skip), restored from a bit mask in
 * that order, 0x01 to 0x20. fire sends a list of pixels, fireComplete sends the complete pixels
 * once, and reportError sends the error pixels with the [ERRORCODE] macro replaced by the code.
 */
package unnamed

class EventTracker(
    val trackers: CreativeModels.TrackingEvents,
    val loadConfig: LoadConfig,
    val networkName: String,
    firedMask: Int,
) {
    var firedVideoStart: Boolean = firedMask and 0x01 != 0
    var firedFirstQuartile: Boolean = firedMask and 0x02 != 0
    var firedMidpoint: Boolean = firedMask and 0x04 != 0
    var firedThirdQuartile: Boolean = firedMask and 0x08 != 0
    var firedComplete: Boolean = firedMask and 0x10 != 0
    var firedSkip: Boolean = firedMask and 0x20 != 0

    /** Sends the complete pixels the first time only. */
    fun fireComplete() {
        if (firedComplete) return
        firedComplete = true
        fire(trackers.complete)
    }

    /** Sends every error pixel with [ERRORCODE] replaced by the VAST error code, e.g. 405. */
    fun reportError(code: Int) {
        trackers.error.forEach { TrackerFirer.fire(it.replace("[ERRORCODE]", code.toString())) }
    }

    companion object {
        /** Sends each URL of the list as a pixel. */
        @JvmStatic
        fun fire(urls: List<String>) {
            urls.forEach { TrackerFirer.fire(it) }
        }
    }
}
