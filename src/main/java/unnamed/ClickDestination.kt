/*
 * Gson model of where a click goes: its kind ("web" or "appStore"), the URL to open and, for a
 * store click, the Play Store part.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ClickDestination(
    @SerializedName("kind") val kind: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("playStore") val playStore: FlatPlayStore? = null,
)
