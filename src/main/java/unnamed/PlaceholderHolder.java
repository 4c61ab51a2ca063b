/*
 * Has only a single shared instance, with no fields or behaviour.
 */
package unnamed;

public final class PlaceholderHolder {

    public static final PlaceholderHolder INSTANCE = new PlaceholderHolder();

    private PlaceholderHolder() {
    }
}
