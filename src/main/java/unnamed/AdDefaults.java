/*
 * Singleton holder whose only member is INSTANCE; its constructor is private.
 */
package unnamed;

public final class AdDefaults {
    public static final AdDefaults INSTANCE = new AdDefaults();

    private AdDefaults() {
    }
}
