/*
 * Gson model of the HTML part of a creative document: markup, optional declared size, display
 * time and orientation, click destination and tracker lists.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class HtmlCreative(
    @SerializedName("markup") val markup: String = "",
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("displayDurationSeconds") val displayDurationSeconds: Double? = null,
    @SerializedName("orientation") val orientation: String? = null,
    @SerializedName("clickDestination") val clickDestination: ClickDestination? = null,
    @SerializedName("trackers") val trackers: FlatTrackers? = null,
)
