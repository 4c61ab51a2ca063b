// Stand-in for the IAB OMID SDK's ImpressionType (not served here): only the constants this SDK uses.
package com.iab.omid.library.velocity.adsession;

public enum ImpressionType { BEGIN_TO_RENDER, VIEWABLE }
