/*
 * Outcome of decoding one response body: the decoded value or the error that stopped it.
 */
package unnamed

import io.meltavan.sdk.models.MeltaVanError

sealed class ParseResult<out T> {
    data class Success<T>(val value: T) : ParseResult<T>()
    data class Failure(val error: MeltaVanError) : ParseResult<Nothing>()
}
