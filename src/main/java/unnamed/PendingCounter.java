/*
 * Shared AtomicInteger counter, starting at zero, that callers decrement atomically with a floor
 * at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class PendingCounter {

    public final static PendingCounter instance = new PendingCounter();

    public final static AtomicInteger counter = new AtomicInteger(0);

    private PendingCounter() {
    }

    public static void decrementCounter() {
        // updateAndGet may apply the function more than once if threads contend, which is fine
        // because decrement is a pure function of its input.
        counter.updateAndGet(PendingCounter::decrement);
    }

    // Never drops below zero.
    public static final int decrement(int previous) {
        // For example, 3 becomes 2, and 0 stays 0 because max(0, -1) is 0.
        return Math.max(0, previous - 1);
    }
}
