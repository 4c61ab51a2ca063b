// Stand-in for the IAB OMID SDK's Omid (not served here): only the members this SDK calls. Activation is
// a process-wide flag that AdSession.createAdSession checks.
package com.iab.omid.library.velocity;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {}

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }

    public static boolean isActive() { return active; }

    /** The version of this stand-in, not of a real OM SDK build. */
    public static String getVersion() { return "0.0.0-stand-in"; }
}
