// Stand-in for Jetpack Compose's LayoutCoordinates and onGloballyPositioned (not served here): only the members
// this SDK calls, measured on the Android View the modifier is applied to.
package androidx.compose.ui.layout

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

class LayoutCoordinates(val view: View) {
  val size: IntSize get() = IntSize(view.width, view.height)
}

/** The view's bounds in its window, clipped to the window. */
fun LayoutCoordinates.boundsInWindow(): Rect {
  val loc = IntArray(2)
  view.getLocationInWindow(loc)
  val root = view.rootView
  val l = loc[0].coerceIn(0, root.width).toFloat()
  val t = loc[1].coerceIn(0, root.height).toFloat()
  val r = (loc[0] + view.width).coerceIn(0, root.width).toFloat()
  val b = (loc[1] + view.height).coerceIn(0, root.height).toFloat()
  return Rect(l, t, r, b)
}

private class OnGloballyPositioned(val onPositioned: (LayoutCoordinates) -> Unit) : Modifier.Element {
  override fun applyTo(view: View) {
    view.viewTreeObserver.addOnGlobalLayoutListener { onPositioned(LayoutCoordinates(view)) }
  }
}

fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
  then(OnGloballyPositioned(onGloballyPositioned))
