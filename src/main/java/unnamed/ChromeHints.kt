/*
 * Holds optional display settings; each null field means no value was given.
 */
package unnamed

data class ChromeHints(
    val close: String? = null,
    val countdown: Boolean? = null,
    val mute: Boolean? = null,
    val closeAnimation: String? = null
)
