/*
 * Records a System.nanoTime start value when the class initializes and keeps two atomic longs,
 * both starting at 0 and shared by every caller: the token of the presenting session (0 when none)
 * and the counter that hands out session tokens.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class Timing {
    public static final Timing INSTANCE = new Timing();
    public static final long startNanos = System.nanoTime();
    public static final AtomicLong activeSessionToken = new AtomicLong(0L);
    public static final AtomicLong sessionTokenCounter = new AtomicLong(0L);

    private Timing() {
    }
}
