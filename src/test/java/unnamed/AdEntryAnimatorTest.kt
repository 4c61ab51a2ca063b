/*
 * Checks that cancelling AdEntryAnimator during its first stage stops the whole sequence:
 * onComplete is never called and no later stage runs.
 */
package unnamed

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class AdEntryAnimatorTest {

    @Test
    fun cancelDuringTheHeaderFadeStartsNoLaterStage() {
        // Animation frames follow the looper's clock, so the fade is still running when cancelled.
        ShadowChoreographer.setPaused(true)
        val header = View(RuntimeEnvironment.getApplication())
        val footer = View(RuntimeEnvironment.getApplication())
        var completed = 0
        val animator = AdEntryAnimator(listOf(header), emptyList(), footerView = footer, onComplete = { completed++ })
        animator.start()
        // Cancel lands 250 ms after start; the following 1 s idle gives any later stage time to
        // run if cancel had not stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        animator.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, completed)
        // Once cancelled, both header and footer must end at alpha 1.
        assertEquals(listOf(1f, 1f), listOf(header.alpha, footer.alpha))
    }
}
