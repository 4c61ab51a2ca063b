// Stand-in for Play services ads-identifier's AdvertisingIdClient (not served here): only the members this
// SDK calls. It looks for the Play services package; without it (a plain device, Robolectric) it throws
// GooglePlayServicesNotAvailableException as the library does; the service itself cannot be bound from
// this stand-in, so with the package present it throws IOException. AdvertisingIdFetcher lets both through.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {}

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new GooglePlayServicesNotAvailableException(1);
        }
        throw new IOException("Advertising ID service not reachable");
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() { return id; }

        public boolean isLimitAdTrackingEnabled() { return limitAdTracking; }
    }
}
