// Stand-in for the IAB OMID SDK's VerificationScriptResource (not served here): only the members this
// SDK calls; the factories reject a missing URL and blank vendor key or parameters.
package com.iab.omid.library.velocity.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String parameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String parameters) {
        if (vendorKey == null || vendorKey.trim().isEmpty()) throw new IllegalArgumentException("VendorKey is null or empty");
        if (resourceUrl == null) throw new IllegalArgumentException("ResourceURL is null");
        if (parameters == null || parameters.trim().isEmpty()) throw new IllegalArgumentException("VerificationParameters is null or empty");
        return new VerificationScriptResource(vendorKey, resourceUrl, parameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        if (resourceUrl == null) throw new IllegalArgumentException("ResourceURL is null");
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
