/*
 * Integer.hashCode(left) is left, so combineHash(3, 5, 31) gives (5 + 3) * 31 = 248.
 */
package unnamed;

public abstract class HashUtils {
    public static int combineHash(int left, int right, int coefficient) {
        return (right + Integer.hashCode(left)) * coefficient;
    }
}
