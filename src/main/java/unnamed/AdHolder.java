/*
 * The field is volatile, so a handle stored by one thread is seen by others; it starts null.
 */
package unnamed;

public final class AdHolder {
    public volatile AdRequest handle;
}
