/*
 * The SDK's shared HTTP client: the API client's, once the start has made it, else one made here
 * on first use.
 */
package unnamed

import okhttp3.OkHttpClient

internal object HttpClients {
    private val fallback by lazy { OkHttpClient() }

    fun client(): OkHttpClient = SdkState.apiClient?.httpClient ?: fallback
}
