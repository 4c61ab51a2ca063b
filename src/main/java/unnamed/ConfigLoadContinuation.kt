/*
 * Carries a suspended ConfigLoader.load between suspension points. The file-wide suppression is
 * what permits extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the saved locals and resume label of a suspended ConfigLoader.load call.
internal class ConfigLoadContinuation(
    private val owner: ConfigLoader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var appContext: Context? = null
    var sdkConfig: Any? = null
    var appId: String? = null
    var sessionId: String? = null
    var adUnitId: String? = null
    var networkName: String? = null
    var sdkVersion: String? = null
    var pluginVersion: String? = null
    var attempt: Int = 0
    var resultFlags: Int = 0
    var retryCount: Int = 0
    var startTimeMillis: Long = 0L
    var result: Any? = null
    var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        val state = this.continuationState
        // Sets the sign bit and keeps the label in the low bits, the usual Kotlin mark that load
        // is being re-entered from a resume rather than called fresh.
        this.continuationState = state or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
