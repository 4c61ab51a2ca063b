// Stand-in for Play services appset's AppSetIdInfo (not served here): only the members this SDK calls.
package com.google.android.gms.appset;

public final class AppSetIdInfo {
    private final String id;

    public AppSetIdInfo(String id) { this.id = id; }

    public String getId() { return id; }
}
