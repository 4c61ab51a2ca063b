/*
 * Sends JSON ad requests to two server endpoints and turns every outcome into an AdLoadResult
 * instead of throwing. Each public method serializes its request with the shared Gson instance,
 * posts it with a blocking OkHttp call and hands the response to handleResponse. It passes a label
 * for messages and its own handler for 204. handleResponse checks the status first, then 204, then
 * the body, and delegates JSON decoding to parseBody. Exceptions are mapped by where they occur:
 * I/O errors to code 1001, other request errors to 2007 with logging, and serialization errors to
 * 2007 without logging.
 */
package unnamed

import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.tools.GsonProvider
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AdApiClient(
    val baseUrl: String = "https://gw-mobile.example",
    val httpClient: OkHttpClient
) {

    /**
     * Posts the serialized request to /mobile/init; here a 204 counts as a failure, whereas the
     * auction call treats it as an empty result.
     */
    fun requestInit(request: InitRequest): AdLoadResult {
        return try {
            val body = GsonProvider.gson.toJson(request)
                .toRequestBody("application/json".toMediaType())

            try {
                val httpRequest = Request.Builder()
                    .url("$baseUrl/mobile/init")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build()

                // execute() blocks the calling thread; use closes the response after handling, so
                // the body is read inside the block before the connection is released.
                httpClient.newCall(httpRequest).execute().use { response ->
                    handleResponse<InitResponse>(
                        response = response,
                        label = "INIT",
                        type = InitResponse::class.java,
                        on204 = {
                            AdLoadResult.Failure(
                                httpError("Unexpected 204 No Content for INIT", 204, null)
                            )
                        }
                    )
                }
            } catch (e: IOException) {
                // Catches IOException from execute() or from reading the body inside
                // handleResponse.
                networkFailure(e)
            } catch (e: Exception) {
                unexpectedRequestFailure(e)
            }
        } catch (e: Exception) {
            // Failures while building the request body, or while handling a request failure, are not logged
            unexpectedFailure(e)
        }
    }

    /**
     * Same flow as requestInit but against /v2/mobile/load, where a 204 yields AdLoadResult.Empty
     * so no fill is not reported as an error.
     */
    fun requestAuction(request: AdPayload): AdLoadResult {
        return try {
            val body = GsonProvider.gson.toJson(request)
                .toRequestBody("application/json".toMediaType())

            try {
                val httpRequest = Request.Builder()
                    .url("$baseUrl/v2/mobile/load")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build()

                httpClient.newCall(httpRequest).execute().use { response ->
                    handleResponse<AdResponse>(
                        response = response,
                        label = "AUCTION",
                        type = AdResponse::class.java,
                        on204 = {
                            SdkLogger.info(message = "AUCTION - received 204 No Content")
                            AdLoadResult.Empty
                        }
                    )
                }
            } catch (e: IOException) {
                networkFailure(e)
            } catch (e: Exception) {
                unexpectedRequestFailure(e)
            }
        } catch (e: Exception) {
            unexpectedFailure(e)
        }
    }

    /**
     * The order matters because 204 lies in the 2xx range and so passes isSuccessful. For example,
     * a 500 with body "oops" on AUCTION gives code 1006 and the message "AUCTION failed - HTTP 500
     * | Response: oops".
     */
    private fun <T : Any> handleResponse(
        response: Response,
        label: String,
        type: Class<T>,
        on204: () -> AdLoadResult
    ): AdLoadResult {
        if (!response.isSuccessful) {
            // Reading the error body can itself throw IOException, which the caller's network
            // branch catches.
            val error = httpError("$label failed", response.code, response.body?.string())
            SdkLogger.error(message = error.message)
            return AdLoadResult.Failure(error)
        }

        if (response.code == 204) {
            return on204()
        }

        val body = response.body?.string()
        // A null or blank body gives code 1004 here without logging, so parseBody's own blank
        // check is never reached from this path.
        if (body.isNullOrBlank()) {
            return AdLoadResult.Failure(
                MeltaVanError(1004, "Empty response body")
            )
        }
        return when (val parsed = parseBody(body, label, type, response.code)) {
            is ParseResult.Success -> AdLoadResult.Success(parsed.value)
            is ParseResult.Failure -> AdLoadResult.Failure(parsed.error)
        }
    }

    private fun <T : Any> parseBody(
        body: String,
        label: String,
        type: Class<T>,
        code: Int
    ): ParseResult<T> {
        if (body.isBlank()) {
            SdkLogger.debug(message = "$label response body is empty or blank")
            return ParseResult.Failure(MeltaVanError(1004, "Empty response body"))
        }
        // If Gson yields null, for example for a JSON null literal, the result is code 1003. If
        // Gson throws on malformed or mismatched JSON, the result is code 1002 with the exception
        // message.
        return try {
            GsonProvider.gson.fromJson(body, type)
                ?.let { ParseResult.Success(it) }
                ?: run {
                    SdkLogger.debug(message = "$label response parsed to null")
                    ParseResult.Failure(
                        MeltaVanError(1003, "Invalid response")
                    )
                }
        } catch (e: Exception) {
            SdkLogger.error(message = "Failed to parse $label response (HTTP $code): ${e.message}")
            ParseResult.Failure(
                MeltaVanError(
                    1002,
                    "$label response parsing failed: ${e.message}"
                )
            )
        }
    }

    private fun networkFailure(e: IOException): AdLoadResult {
        // Falls back to "Network error" when the exception carries no message.
        val error = MeltaVanError(1001, e.message ?: "Network error")
        SdkLogger.warn(message = "Ad request failed due to a network error: ${error.message}", throwable = e)
        return AdLoadResult.Failure(error)
    }

    private fun unexpectedRequestFailure(e: Exception): AdLoadResult {
        val error = MeltaVanError(2007, "Unexpected error: ${e.message}")
        SdkLogger.error(message = "Ad request failed due to an unexpected error: ${error.message}", throwable = e)
        return AdLoadResult.Failure(error)
    }

    /**
     * Builds its message through ExceptionFormatter on the "Unexpected error: " prefix and logs
     * nothing.
     */
    private fun unexpectedFailure(e: Exception): AdLoadResult {
        return AdLoadResult.Failure(
            MeltaVanError(
                2007,
                ExceptionFormatter.appendExceptionMessage(e, StringBuilder("Unexpected error: "))
            )
        )
    }

    companion object {
        @JvmStatic
        fun httpError(prefix: String, code: Int, body: String?): MeltaVanError {
            val base = "$prefix - HTTP $code"
            val message = if (body.isNullOrEmpty()) base else "$base | Response: $body"
            return MeltaVanError(1006, message)
        }
    }
}
