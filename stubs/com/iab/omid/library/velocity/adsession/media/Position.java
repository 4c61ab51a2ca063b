// Stand-in for the IAB OMID SDK's Position (not served here): only the constants this SDK uses.
package com.iab.omid.library.velocity.adsession.media;

public enum Position { STANDALONE }
