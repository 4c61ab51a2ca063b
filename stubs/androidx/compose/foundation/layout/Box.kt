// Stand-in for Jetpack Compose's Box (not served here): a FrameLayout carrying the modifier, added to
// LocalView.current; its content runs with the FrameLayout as LocalView.current.
package androidx.compose.foundation.layout

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.MatchParentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.applyTo
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

interface BoxScope {
  fun Modifier.matchParentSize(): Modifier = then(MatchParentSize)
}

private object BoxScopeInstance : BoxScope

@Composable
fun Box(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
  val box = FrameLayout(LocalContext.current)
  val params = modifier.applyTo(box)
  val outer = LocalView.current
  outer?.addView(box, params)
  LocalView.current = box
  try { BoxScopeInstance.content() } finally { LocalView.current = outer }
}
