/*
 * Holds a single INSTANCE and nothing else; its constructor is private.
 */
package unnamed;

public final class SdkHelpers {
    public static final SdkHelpers INSTANCE = new SdkHelpers();

    private SdkHelpers() {
    }
}
