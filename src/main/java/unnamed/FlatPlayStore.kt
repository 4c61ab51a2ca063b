package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Play Store data in a flat shape, keyed by package id.
 */
data class FlatPlayStore(
    @SerializedName("packageId") val packageId: String? = null,
)
