package unnamed

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * One ad network's response.
 */
data class NetworkAdResponse(
    /** Network identifier. */
    @SerializedName("network") val network: String,
    /** Priority; null when absent. */
    @SerializedName("priority") val priority: Int? = null,
    /** Bid price from the network response, when available. */
    @SerializedName("bidPrice") val bidPrice: Double? = null,
    /** Creative payload from the network response. */
    @SerializedName("adPayload") val adPayload: JsonObject,
)
