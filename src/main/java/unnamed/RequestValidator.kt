/*
 * Checks loadConfig and then value for null using Kotlin's Intrinsics, so a null loadConfig throws
 * before value is checked.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

/** Null-checks request-related parameters, reporting each under the given name. */
internal object RequestValidator {
    fun validate(builder: AdEventBuilder, loadConfig: LoadConfig?, loadConfigName: String, value: String?, valueName: String) {
        Intrinsics.checkNotNullParameter(loadConfig, loadConfigName)
        Intrinsics.checkNotNullParameter(value, valueName)
    }
}
