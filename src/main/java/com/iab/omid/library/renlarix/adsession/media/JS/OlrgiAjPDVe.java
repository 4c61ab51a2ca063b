/*
 * Keeps five reflective Method handles as shared static slots, each null until a caller stores
 * one.
 */
package com.iab.omid.library.renlarix.adsession.media.JS;

import java.lang.reflect.Method;

public class OlrgiAjPDVe {
    public static Method MzEZbxo = null;
    public static Method RFbXXUlsYURQks = null;
    public static Method ndIxFMLu = null;
    public static Method obSstjAsASIOJvU = null;
    public static Method wwleQqXjK = null;
}
