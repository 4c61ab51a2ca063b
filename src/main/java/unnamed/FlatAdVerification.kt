/*
 * Gson-mapped ad verification entry: optional vendor and parameters, URL defaulting to empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class FlatAdVerification(
    @SerializedName("vendor")
    val vendor: String? = null,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("parameters")
    val parameters: String? = null
)
