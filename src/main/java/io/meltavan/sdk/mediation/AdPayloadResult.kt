/*
 * Holds a mediation outcome as either a loaded ad value or an error message.
 */
package io.meltavan.sdk.mediation

sealed class AdPayloadResult<out T> {
    data class Success<T>(val ad: T) : AdPayloadResult<T>()
    /**
     * Typing this as Nothing lets one Failure stand in for any AdPayloadResult<T>, because T is
     * declared out.
     */
    data class Failure(val error: String) : AdPayloadResult<Nothing>()
}
