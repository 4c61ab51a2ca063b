/*
 * Outcome of a server call or a mock load: the parsed value, no fill (204), or an error.
 */
package unnamed

import io.meltavan.sdk.models.MeltaVanError

sealed class AdLoadResult {
    data class Success(val value: Any) : AdLoadResult()
    object Empty : AdLoadResult()
    data class Failure(val error: MeltaVanError) : AdLoadResult()
}
