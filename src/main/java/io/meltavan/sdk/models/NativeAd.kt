/*
 * The assets of a loaded native ad as the auction sends them under adPayload.data: the texts a
 * publisher lays out, the icon and large image URLs and the landing page a click opens.
 */
package io.meltavan.sdk.models

import com.google.gson.annotations.SerializedName

data class NativeAd(
    @SerializedName("adId") val adId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("callToAction") val callToAction: String? = null,
    @SerializedName("advertiser") val advertiser: String? = null,
    @SerializedName("iconUrl") val iconUrl: String? = null,
    @SerializedName("largeImageUrl") val largeImageUrl: String? = null,
    @SerializedName("clickUrl") val clickUrl: String? = null,
) {
    /** The large image for a view of the given pixel size; the server sends one image for all sizes. */
    fun getLargeImageUrl(width: Int, height: Int): String? = largeImageUrl
}
