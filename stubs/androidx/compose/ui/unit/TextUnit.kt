// Stand-in for Jetpack Compose's TextUnit and its sp units (not served here): a packed long, type 1 (sp) in the
// upper 32 bits and the float value below; 0 means unspecified. Java calls them as TextUnitKt.getSp and getValue.
package androidx.compose.ui.unit

typealias TextUnit = Long

val Double.sp: TextUnit get() = (1L shl 32) or (java.lang.Float.floatToRawIntBits(toFloat()).toLong() and 0xFFFFFFFFL)

val Int.sp: TextUnit get() = toDouble().sp

val TextUnit.value: Float get() = Float.fromBits(toInt())
