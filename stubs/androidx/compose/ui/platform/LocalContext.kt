// Stand-in for Jetpack Compose's LocalContext (not served here): a settable holder the host fills before it runs
// composable code; LocalView holds the ViewGroup that composed views are added to (none: they stay detached).
package androidx.compose.ui.platform

import android.content.Context
import android.view.ViewGroup

object LocalContext {
  lateinit var current: Context
}

object LocalView {
  var current: ViewGroup? = null
}
