/*
 * Gson model of the video part of a creative document: media renditions, duration and skip offset,
 * click destination, privacy link, optional HTML companion, player chrome hints, ad verifications
 * and tracker lists.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class VideoCreative(
    @SerializedName("media") val media: List<MediaRendition> = emptyList(),
    @SerializedName("durationSeconds") val durationSeconds: Double = 0.0,
    @SerializedName("skipOffsetSeconds") val skipOffsetSeconds: Int? = null,
    @SerializedName("clickDestination") val clickDestination: ClickDestination? = null,
    @SerializedName("privacyUrl") val privacyUrl: String? = null,
    @SerializedName("companion") val companion: FlatCompanion? = null,
    @SerializedName("chrome") val chrome: ChromeHints? = null,
    @SerializedName("adVerifications") val adVerifications: List<FlatAdVerification> = emptyList(),
    @SerializedName("trackers") val trackers: FlatTrackers? = null,
)
