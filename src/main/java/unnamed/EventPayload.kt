package unnamed

import com.google.gson.annotations.SerializedName

/**
 * An SDK event payload: its type and data, with the Gson serialized names of both fields.
 */
data class EventPayload(
    @SerializedName("event_type")
    val eventType: String = "sdk_event",
    @SerializedName("data")
    val data: EventData,
)
