/*
 * Gson-mapped set of tracking URL lists, one list per ad event such as impression, click, quartile
 * progress, skip, mute or error. Every property defaults to an empty list, so code that reads an
 * event the payload left out gets an empty list.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class FlatTrackers(
    @SerializedName("impression") val impression: List<String> = emptyList(),
    @SerializedName("clickTracking") val clickTracking: List<String> = emptyList(),
    @SerializedName("start") val start: List<String> = emptyList(),
    @SerializedName("firstQuartile") val firstQuartile: List<String> = emptyList(),
    @SerializedName("midpoint") val midpoint: List<String> = emptyList(),
    @SerializedName("thirdQuartile") val thirdQuartile: List<String> = emptyList(),
    @SerializedName("complete") val complete: List<String> = emptyList(),
    @SerializedName("skip") val skip: List<String> = emptyList(),
    @SerializedName("mute") val mute: List<String> = emptyList(),
    @SerializedName("unmute") val unmute: List<String> = emptyList(),
    @SerializedName("pause") val pause: List<String> = emptyList(),
    @SerializedName("resume") val resume: List<String> = emptyList(),
    @SerializedName("error") val error: List<String> = emptyList(),
)
