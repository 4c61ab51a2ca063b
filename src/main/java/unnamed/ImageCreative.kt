/*
 * Gson model of the image part of a creative document: image URL, display time, click
 * destination, privacy link and tracker lists.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class ImageCreative(
    @SerializedName("url") val url: String = "",
    @SerializedName("displayDurationSeconds") val displayDurationSeconds: Double = 0.0,
    @SerializedName("clickDestination") val clickDestination: ClickDestination? = null,
    @SerializedName("privacyUrl") val privacyUrl: String? = null,
    @SerializedName("trackers") val trackers: FlatTrackers? = null,
)
