/*
 * The mediation part of the init response: the adapters to start.
 */
package io.meltavan.sdk.models

import com.google.gson.annotations.SerializedName

data class MediationConfig(
    @SerializedName("adapters") val adapters: List<AdapterConfig>? = null,
)
