// Stand-in for Jetpack Compose's IntSize (not served here): only the members this SDK calls.
package androidx.compose.ui.unit

data class IntSize(val width: Int, val height: Int)
