/*
 * Holds one mutable int that starts at -1 until something sets it.
 */
package unnamed;

public final class IndexHolder {
    public int value = -1;
}
