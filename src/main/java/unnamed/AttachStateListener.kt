/*
 * Cancels the owning AdEntryAnimator when the watched view detaches; attaching does nothing.
 */
package unnamed

import android.view.View

internal class AttachStateListener(val owner: AdEntryAnimator) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit
    override fun onViewDetachedFromWindow(v: View) = owner.cancel()
}
