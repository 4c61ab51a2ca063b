// Stand-in for Jetpack Compose's Color (not served here): a packed color long, ARGB in the upper 32 bits. A type
// alias rather than a value class, so Java callers see plain long parameters and getters (ColorKt.Color,
// ColorKt.getAlpha and so on); each component reads 0..1.
package androidx.compose.ui.graphics

typealias Color = Long

fun Color(color: Long): Color = (color and 0xFFFFFFFFL) shl 32

fun Color(color: Int): Color = Color(color.toLong())

private fun Color.component(shift: Int): Float = ((this ushr (32 + shift)) and 0xFF) / 255f

val Color.alpha: Float get() = component(24)

val Color.red: Float get() = component(16)

val Color.green: Float get() = component(8)

val Color.blue: Float get() = component(0)
