/*
 * One native ad from the auction (the winning entry's adPayload): its id and network, the template
 * it is drawn with, the click-tracking URLs, the OMID verifications and the assets (NativeAd).
 */
package unnamed

import com.google.gson.annotations.SerializedName
import io.meltavan.sdk.models.NativeAd

internal data class NativeAdWrapper(
    @SerializedName("data") val data: NativeAd,
    @SerializedName("id") val id: String,
    @SerializedName("adTemplateId") val template: AdTemplate? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("clickTracking") val clickTracking: List<String>? = null,
    @SerializedName("adVerifications") val adVerifications: List<FlatAdVerification>? = null,
) {
    /** The verifications with a script URL, as the OMID session takes them. */
    val verifications: List<AdVerification> get() = AdVerification.fromList(adVerifications)
}
