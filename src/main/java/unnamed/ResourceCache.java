/*
 * Shares one static ConcurrentHashMap, with untyped keys and values, so threads can read and write
 * it concurrently.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {

    public static final ResourceCache INSTANCE = new ResourceCache();

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    private ResourceCache() {
    }
}
