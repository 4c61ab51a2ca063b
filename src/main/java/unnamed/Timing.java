/*
 * Records a System.nanoTime start value when the class initializes and keeps two atomic counters,
 * both starting at 0 and shared by every caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class Timing {
    public static final Timing INSTANCE = new Timing();
    public static final long startNanos = System.nanoTime();
    public static final AtomicLong sequenceCounter = new AtomicLong(0L);
    public static final AtomicLong eventCounter = new AtomicLong(0L);

    private Timing() {
    }
}
