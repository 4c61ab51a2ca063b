// Stand-in for Jetpack Compose's FontWeight (not served here): the weight (100..1000), with the companion's
// Normal 400, Medium 500 and Bold 700.
package androidx.compose.ui.text.font

class FontWeight(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val Bold = FontWeight(700)
    }
}
