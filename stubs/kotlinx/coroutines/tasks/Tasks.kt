// Stand-in for kotlinx-coroutines-play-services' Task.await (not served here): suspends until the Task
// completes, then returns its result or throws its exception.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T {
    if (isComplete) return exception?.let { throw it } ?: result
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener({ it.run() }) { task ->
            val e = task.exception
            if (e != null) cont.resumeWithException(e) else cont.resume(task.result)
        }
    }
}
