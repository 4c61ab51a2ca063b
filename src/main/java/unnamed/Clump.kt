/*
 * Pairs a piece of text with the pause, in milliseconds, that follows it.
 */
package unnamed

data class Clump(
    val text: String,
    val pauseAfterMs: Long,
)
