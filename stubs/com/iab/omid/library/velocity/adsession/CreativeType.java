// Stand-in for the IAB OMID SDK's CreativeType (not served here): only the constants this SDK uses.
package com.iab.omid.library.velocity.adsession;

public enum CreativeType { VIDEO, NATIVE_DISPLAY }
