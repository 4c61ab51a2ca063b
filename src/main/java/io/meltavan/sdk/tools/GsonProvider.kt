/*
 * The one Gson instance the SDK serializes requests and parses responses with. Default settings,
 * so null properties are left out of the JSON it writes.
 */
package io.meltavan.sdk.tools

import com.google.gson.Gson

object GsonProvider {
    val gson: Gson = Gson()
}
