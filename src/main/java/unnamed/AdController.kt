/*
 * The phase of one fullscreen ad: IDLE until a load starts, LOADING, LOADED once a creative is held,
 * PRESENTING while its Activity shows it, and SPENT after it was shown (a shown ad can't show again).
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class AdController {
    enum class AdPhase { IDLE, LOADING, LOADED, PRESENTING, SPENT }

    val state = AtomicReference(AdPhase.IDLE)
}
