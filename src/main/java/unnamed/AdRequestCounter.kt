/*
 * Keeps a process-wide request count per ad unit in a concurrent map, where an unseen unit reads
 * as 1 and each atomic merge raises it by one.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object AdRequestCounter {

    val counts = ConcurrentHashMap<String, Int>()

    fun incrementCount(adUnitId: String) {
        // The first increment stores 2, since an unseen unit counts as 1
        counts.merge(adUnitId, 2) { current, _ -> current + 1 }
    }

    fun countFor(adUnitId: String): Int {
        return counts.getOrDefault(adUnitId, 1)
    }
}
