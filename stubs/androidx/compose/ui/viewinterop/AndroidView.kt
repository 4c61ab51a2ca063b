// Stand-in for Jetpack Compose's AndroidView (not served here): creates the view through its factory with
// LocalContext.current, applies the modifier, adds it to LocalView.current and runs update on it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.applyTo
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
  val view = factory(LocalContext.current)
  val params = modifier.applyTo(view)
  LocalView.current?.addView(view, params)
  update(view)
}
