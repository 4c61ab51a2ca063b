/*
 * Reads the player's "fit" object into an issue and detail pair, giving null when the object is
 * unusable.
 */
package io.meltavan.sdk.fullscreen

import com.google.gson.annotations.SerializedName

/** The player's fit verdict. */
internal data class FitVerdict(
    @SerializedName("issue") val issue: String,
    @SerializedName("detail") val detail: String,
) {
    companion object {
        /** Reads the `fit` object of [payload]; null when issue or detail is
         *  missing or the issue is empty. */
        fun parseFrom(payload: Map<String, Any?>): FitVerdict? {
            // A non-map fit, non-string fields or an empty issue give null; an empty detail is
            // accepted.
            val fit = payload["fit"] as? Map<*, *> ?: return null
            val issue = fit["issue"] as? String ?: return null
            val detail = fit["detail"] as? String ?: return null
            if (issue.isEmpty()) return null
            return FitVerdict(issue, detail)
        }
    }
}
