/*
 * Orders Map.Entry objects by their String keys using Kotlin's compareValues, which places a null
 * key before any non-null key.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry) first;
        return kotlin.comparisons.ComparisonsKt.compareValues((String) entry.getKey(), (String) ((Map.Entry) second).getKey());
    }
}
