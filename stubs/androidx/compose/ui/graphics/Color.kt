// Stand-in for Jetpack Compose's Color (not served here): a packed color long, ARGB in the upper 32 bits (made by
// B0, read by z0). A type alias rather than a value class, so Java callers see plain long parameters and getters.
package androidx.compose.ui.graphics

typealias Color = Long
