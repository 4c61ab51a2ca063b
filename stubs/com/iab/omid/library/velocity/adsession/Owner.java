// Stand-in for the IAB OMID SDK's Owner (not served here): only the constants this SDK uses.
package com.iab.omid.library.velocity.adsession;

public enum Owner { NATIVE, NONE }
