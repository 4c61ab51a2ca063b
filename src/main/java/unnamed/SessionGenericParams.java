/*
 * Holds the most recent generic key/value params from the server in a volatile map that is always
 * swapped in whole. A null input leaves the previous map in place and only logs.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class SessionGenericParams {

    public final static SessionGenericParams instance = new SessionGenericParams();

    public volatile static Map<String, String> genericParams = MapsKt.emptyMap();

    private SessionGenericParams() {
    }

    public static void setGenericParams(Map<String, String> map) {
        if (map == null) {
            SdkLogger.debug("", "[SessionGenericParams] genericParams absent from server response, skipping update");
            return;
        }
        // toMap builds a new map, so later changes to the caller's map are not seen here. The
        // volatile write makes the new reference visible to other threads in one step.
        genericParams = MapsKt.toMap(map);
        SdkLogger.debug("", "[SessionGenericParams] Configured with " + map.size() + " key(s)");
    }
}
