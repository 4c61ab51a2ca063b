/*
 * Lazily creates a single supervisor-job scope that every caller shares, even when several threads
 * ask for it at once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeHolder {
    @JvmField
    val dispatcher = AtomicReference<CoroutineDispatcher?>(null)
    @JvmField
    val scope = AtomicReference<CoroutineScope?>(null)

    val currentScope: CoroutineScope
        get() {
            val existing = scope.get()
            if (existing != null) {
                return existing
            }

            // The dispatcher is read only here, so setting it after the first scope exists does
            // not change that scope.
            val newScope = CoroutineScope((dispatcher.get() ?: Dispatchers.Default) + SupervisorJob())
            if (scope.compareAndSet(null, newScope)) {
                return newScope
            }

            // Another thread won the race, so this unused scope's job is cancelled and the
            // winner's scope is returned.
            newScope.coroutineContext[Job]?.cancel()

            return scope.get()!!
        }
}
