// Stand-in for Jetpack Compose's clickable modifier (not served here): a click listener on the modifier's view.
package androidx.compose.foundation

import android.view.View
import androidx.compose.ui.Modifier

private class Clickable(val onClick: () -> Unit) : Modifier.Element {
  override fun applyTo(view: View) { view.setOnClickListener { onClick() } }
}

fun Modifier.clickable(onClick: () -> Unit): Modifier = then(Clickable(onClick))
