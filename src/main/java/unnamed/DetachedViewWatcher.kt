/*
 * Detects when a view has left its window for good and calls onDropped at most once. Detach events
 * come from the view itself, from its outermost ancestor, or from its Activity being destroyed.
 * Each of these posts checkRunnable on the handler, which decides whether the view is gone or has
 * only moved. The shared flags tracking and dropped gate every check. The attach, ancestor and
 * lifecycle registrations are all removed before onDropped runs.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference

class DetachedViewWatcher(
    val view: View,
    val handler: Handler = Handler(Looper.getMainLooper()),
    val onDropped: () -> Unit
) {
    /**
     * Checks run only while this is true. It is cleared on drop, together with the removal of
     * attachListener.
     */
    var tracking = false
    var dropped = false
    var trackedAncestor: View? = null
    var activityRef: WeakReference<Activity>? = null
    var application: Application? = null

    /**
     * Runs through the handler after a detach event, so it inspects the hierarchy once the current
     * detach dispatch has finished.
     */
    val checkRunnable: Runnable = Runnable {
        if (dropped || !tracking) return@Runnable
        if (view.isAttachedToWindow) return@Runnable
        var node: View = view
        // Climbs to the outermost View parent, and a parent that is not a View ends the climb.
        while (true) {
            val parent = node.parent
            if (parent is View) node = parent else break
        }
        // Having no parent at all, or a root that is itself detached, means the view is in no
        // window. For example, a view removed from its parent gives node == view.
        if (node == view || !node.isAttachedToWindow) {
            dropped = true
            if (tracking) {
                tracking = false
                view.removeOnAttachStateChangeListener(attachListener)
            }
            unregisterActivity()
            handler.removeCallbacks(checkRunnable)
            untrackAncestor()
            onDropped()
        } else if (trackedAncestor != node) {
            untrackAncestor()
            trackedAncestor = node
            node.addOnAttachStateChangeListener(ancestorAttachListener)
        }
    }

    val attachListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The view is reattached, so this cancels any pending check and the ancestor watch.
            // The Activity lookup runs only while no Activity is cached yet.
            handler.removeCallbacks(checkRunnable)
            untrackAncestor()
            if (activityRef == null) findActivity()

        }

        override fun onViewDetachedFromWindow(v: View) {
            // Removing before posting keeps at most one check queued.
            handler.removeCallbacks(checkRunnable)
            handler.post(checkRunnable)
        }
    }

    val ancestorAttachListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            untrackAncestor()
            handler.removeCallbacks(checkRunnable)
            handler.post(checkRunnable)
        }
    }

    val activityCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Ignores other activities. A cleared weak reference yields null and never matches.
            if (activity != activityRef?.get()) return
            unregisterActivity()
            handler.removeCallbacks(checkRunnable)
            handler.post(checkRunnable)
        }
    }

    /**
     * Returns the cached Activity while it is still referenced. Otherwise it searches the contexts
     * of the view and its ancestors, and on success caches the Activity weakly and registers
     * activityCallbacks with its Application.
     */
    fun findActivity(): Activity? {
        activityRef?.get()?.let { return it }
        var found: Activity? = null
        // Walk up the view hierarchy, unwrapping each view's context until an Activity turns up
        var node: View? = view
        while (node != null && found == null) {
            var ctx: Context? = node.context
            while (ctx != null) {
                if (ctx is Activity) {
                    found = ctx
                    break
                }
                // A context that is not a ContextWrapper ends the unwrap with null.
                ctx = (ctx as? ContextWrapper)?.baseContext
            }
            node = node.parent as? View
        }
        if (found == null) return null
        activityRef = WeakReference(found)
        val app = found.application
        app?.registerActivityLifecycleCallbacks(activityCallbacks)
        application = app
        return found
    }

    /**
     * Calling this again after teardown only clears fields that are already null.
     */
    fun unregisterActivity() {
        application?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        application = null
        activityRef = null
    }

    fun untrackAncestor() {
        trackedAncestor?.removeOnAttachStateChangeListener(ancestorAttachListener)
        trackedAncestor = null
    }
}
