/*
 * Told by a mediation adapter whether its network started.
 */
package io.meltavan.sdk.mediation

interface AdapterInitCallback {
    fun onSuccess()
    fun onFailure(error: String)
}
