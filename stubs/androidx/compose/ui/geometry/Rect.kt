// Stand-in for Jetpack Compose's geometry Rect (not served here): only the members this SDK calls.
package androidx.compose.ui.geometry

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
  val width: Float get() = right - left
  val height: Float get() = bottom - top
}
