/*
 * Holds the one OkHttp client that tracking requests share, created on first use and reused for
 * every later call.
 */
package unnamed

import okhttp3.OkHttpClient

internal object HttpClients {

    private val shared: OkHttpClient by lazy { OkHttpClient() }

    fun client(): OkHttpClient = shared
}
