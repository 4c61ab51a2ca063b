/*
 * An empty list hashes to 1, so an offset of 0 and a multiplier of 31 give 31.
 */
package unnamed;

import java.util.List;

public abstract class ListHashUtils {
    public static int combineListHash(List list, int offset, int multiplier) {
        return (list.hashCode() + offset) * multiplier;
    }
}
