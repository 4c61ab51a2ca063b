// Stand-in for Play services base's GooglePlayServicesNotAvailableException (not served here): what the
// ads-identifier and appset stand-ins fail with when the Play services package is not on the device.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    /** 1 = service missing, the only case these stand-ins detect. */
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available (" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
