/*
 * Gson model of a companion creative: markup, size, click destination and tracker URL lists, with
 * type defaulting to "html" and both sizes to 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FlatCompanion(
    @SerializedName("type") private val type: String = "html",
    @SerializedName("markup") val markup: String? = null,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("clickDestination") val clickDestination: ClickDestination? = null,
    @SerializedName("clickTrackers") val clickTrackers: List<String> = emptyList(),
    @SerializedName("impressionTrackers") val impressionTrackers: List<String> = emptyList()
)
