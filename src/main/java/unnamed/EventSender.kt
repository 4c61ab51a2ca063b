/*
 * Serializes an event payload to JSON with the shared Gson instance and posts it synchronously to
 * the events path under the base URL, reporting delivery as a boolean. One OkHttp client, with
 * ten-second connect, read and write timeouts, is built per sender and reused for every call.
 */
package unnamed

import io.meltavan.sdk.tools.GsonProvider
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class EventSender @JvmOverloads constructor(
  private val baseUrl: String = "https://collector.example"
) {
  companion object {
    private const val EVENTS_ENDPOINT = "/events"
  }

  private val httpClient: OkHttpClient =
    OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .writeTimeout(10, TimeUnit.SECONDS)
      .build()

  /**
   * Blocks the calling thread until the request ends. Returns true only for a 2xx response, and
   * false for any other status or any exception thrown while serializing or sending.
   */
  fun sendEvent(payload: EventPayload): Boolean {
    return try {
      val json = GsonProvider.gson.toJson(payload)
      SdkLogger.debug("", "Sending event: ${payload.eventType}, $json")
      val requestBody = json.toRequestBody("application/json".toMediaType())
      val request =
        Request.Builder()
          .url("$baseUrl$EVENTS_ENDPOINT")
          .post(requestBody)
          .addHeader("Content-Type", "application/json")
          .build()
      httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
          SdkLogger.debug("", "Event ${payload.eventType} rejected: HTTP ${response.code}")
        }
        response.isSuccessful
      }
    } catch (e: Exception) {
      SdkLogger.debug("", "Failed to send event ${payload.eventType}: ${e.message}")
      false
    }
  }
}
