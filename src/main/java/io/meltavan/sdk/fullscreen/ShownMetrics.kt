/*
 * The OMID measurement state of a shown ad: none (no verifications), started, or failed. Events
 * print and send it as omidSession.
 */
package io.meltavan.sdk.fullscreen

enum class ShownMetrics(val omidSession: String) {
    NONE("none"),
    STARTED("started"),
    FAILED("failed");

    companion object {
        /** Reads the `omidSession` entry of the player's shown payload; null when absent or unknown. */
        fun parseFrom(payload: Map<String, Any?>): ShownMetrics? =
            entries.firstOrNull { it.omidSession == payload["omidSession"] }
    }
}
