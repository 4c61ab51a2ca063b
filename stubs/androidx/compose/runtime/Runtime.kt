// Stand-in for Jetpack Compose runtime (not served here): only the members this SDK calls. Composable code runs
// plainly: a composable is an ordinary call, remember calls its block, effects run on the main looper.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

/** Runs blocks on the main thread's looper. */
internal object MainLooperDispatcher : CoroutineDispatcher() {
  private val handler by lazy { Handler(Looper.getMainLooper()) }
  override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
}

inline fun <T> remember(key1: Any?, calculation: () -> T): T = calculation()

interface State<out T> { val value: T }

fun <T> rememberUpdatedState(newValue: T): State<T> = object : State<T> { override val value: T = newValue }

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

fun rememberCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + MainLooperDispatcher)

private val effectScope = CoroutineScope(SupervisorJob() + MainLooperDispatcher)

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
  effectScope.launch(block = block)
}
