/*
 * Holds one static volatile flag, so a write is seen by other threads.
 */
package unnamed;

public final class FlagHolder {

    public static final FlagHolder INSTANCE = new FlagHolder();
    public static volatile boolean initialized;

    private FlagHolder() {
    }
}
