/*
 * Converts FlatAdVerification entries into AdVerification values. The vendor, url and parameters
 * are copied as they are, and any entry whose url is blank is dropped.
 */
package unnamed

/**
 * A single ad-verification resource: an external verification script plus its vendor metadata.
 *
 * @property vendor Verification vendor identifier; may be null.
 * @property url Absolute URL of the verification script; entries with a blank url are dropped
 *   by [fromList].
 * @property parameters Optional parameters string forwarded to the verification provider; may be null.
 */
data class AdVerification(
    val vendor: String?,
    val url: String,
    val parameters: String?,
) {
    companion object {
        /**
         * Builds the [AdVerification] list the player consumes, dropping any entry with a blank
         * `url`, since such an entry can never mount a script. The number of dropped entries is
         * logged; a null/empty [adVerifications] simply produces an empty list (no warning).
         */
        internal fun fromList(adVerifications: List<FlatAdVerification>?): ArrayList<AdVerification> {
            val source = adVerifications.orEmpty()

            val result =
                source
                    .filter { it.url.isNotBlank() }
                    .mapTo(ArrayList(source.size)) {
                        AdVerification(
                            vendor = it.vendor,
                            url = it.url,
                            parameters = it.parameters,
                        )
                    }

            // Example: 5 entries with 2 blank urls logs "Dropped 2 of 5". For null or empty input
            // both sizes are 0, so nothing is logged.
            if (result.size < source.size) {
                SdkLogger.instance.info("AdVerification", "Dropped ${source.size - result.size} of ${source.size} adVerifications entries (blank url)", 127)
            }

            return result
        }
    }
}
