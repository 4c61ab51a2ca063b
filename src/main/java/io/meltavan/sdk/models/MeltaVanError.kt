/*
 * An SDK error handed to publisher listeners: a numeric code (1xxx network/response, 2xxx SDK state
 * and request) and a readable message.
 */
package io.meltavan.sdk.models

data class MeltaVanError(val code: Int, val message: String)
