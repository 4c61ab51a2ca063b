/*
 * Singleton with no fields or behavior beyond its one shared instance.
 */
package unnamed;

public final class EmptyHolder {

    public final static EmptyHolder instance = new EmptyHolder();

    private EmptyHolder() {
    }
}
