/*
 * Gson-mapped creative record holding a type string and optional video, image and HTML parts.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class FlatCreative(
    @SerializedName("type") val type: String = "",
    @SerializedName("video") val video: VideoCreative? = null,
    @SerializedName("image") val image: ImageCreative? = null,
    @SerializedName("html") val html: HtmlCreative? = null,
)
