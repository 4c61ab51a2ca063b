/*
 * The player bundle the server offers in the init response: its version, where to fetch it, its
 * digest and size, and the bridge API version it speaks.
 */
package io.meltavan.sdk.models

import com.google.gson.annotations.SerializedName

data class PlayerConfig(
    @SerializedName("version") val version: String,
    @SerializedName("url") val url: String,
    @SerializedName("sha256") val sha256: String,
    @SerializedName("sizeBytes") val sizeBytes: Long? = null,
    @SerializedName("bridgeApiVersion") val bridgeApiVersion: Int,
) {
    /** The bundle's digest under the name the download task uses. */
    val checksum: String get() = sha256
}
