/*
 * One mediation adapter named in the init response's mediation config.
 */
package io.meltavan.sdk.models

import com.google.gson.annotations.SerializedName

data class AdapterConfig(
    @SerializedName("networkName") val networkName: String,
)
