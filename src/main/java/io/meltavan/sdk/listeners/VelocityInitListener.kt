/*
 * Told once whether the SDK start succeeded; both calls come on the main thread.
 */
package io.meltavan.sdk.listeners

import io.meltavan.sdk.models.MeltaVanError

interface VelocityInitListener {
    fun onInitSuccess()
    fun onInitFailed(error: MeltaVanError)
}
