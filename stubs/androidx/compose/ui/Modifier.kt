// Stand-in for Jetpack Compose's Modifier (not served here): only the members this SDK calls. A Modifier is a
// list of elements that the stand-in Box and AndroidView apply to the Android View they create.
package androidx.compose.ui

import android.view.View
import android.view.ViewGroup

interface Modifier {
  val elements: List<Element> get() = emptyList()

  infix fun then(other: Modifier): Modifier =
    if (elements.isEmpty()) other else if (other.elements.isEmpty()) this else Chain(elements + other.elements)

  interface Element : Modifier {
    override val elements: List<Element> get() = listOf(this)
    fun applyTo(view: View) {}
  }

  companion object : Modifier

  private class Chain(override val elements: List<Element>) : Modifier
}

/** Sizes the view to its parent. */
object MatchParentSize : Modifier.Element

/** Applies every element to [view] and returns the layout params the modifier asks for. */
fun Modifier.applyTo(view: View): ViewGroup.LayoutParams {
  elements.forEach { it.applyTo(view) }
  val size = if (MatchParentSize in elements) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
  return ViewGroup.LayoutParams(size, size)
}
