/*
 * Serves as a shared store of String values. It has sixty-one public static fields and no
 * behavior, so any code that reaches the class reads and writes the same slots. No field is
 * initialized here, so each one starts as null and stays null until a caller sets it.
 */
package com.iab.omid.library.fyber.internal.rUQ;

/**
 * Because the fields are static, one copy exists per loaded class, and replacing a value affects
 * every later reader at once. Since the fields are neither final nor volatile, reads across
 * threads need ordering from outside this class.
 */
public class ZwceNLhcjVcQOC {
    public static String BEh;
    public static String BZFrT;
    public static String BnrAvzIZbF;
    public static String CDKHVlGS;
    public static String EqnaT;
    public static String FORKngOXaaQdgR;
    public static String JCaKozj;
    public static String LOD;
    public static String NjwlBbm;
    public static String OAYh;
    public static String OPILKJ;
    public static String OUciOFAyFAgRtFL;
    public static String OzN;
    public static String QMKZBDdIRpi;
    public static String QTHSIEKdNVbkay;
    public static String QoxKhymFz;
    public static String QsiRyaMI;
    public static String Qxcwoj;
    public static String QyePQP;
    public static String RCrL;
    public static String RMVXHNtea;
    public static String RaDLgeMLADjLahY;
    public static String SmYKRjsXiTneSv;
    public static String TEujLjYGZZe;
    public static String UGqL;
    public static String UJQ;
    public static String UThaQjiBACenPN;
    public static String UZXoa;
    public static String UcLgVugCx;
    public static String WERVuZdhwPmjsxj;
    public static String WNhkxnTrdgBxqV;
    public static String YBzt;
    public static String YQn;
    public static String YicWN;
    public static String YxZaqRKfWGINx;
    public static String ZCH;
    public static String ZTnwLjTJZQWr;
    public static String ZhxRyyNbaBnOLo;
    public static String btua;
    public static String cqkvlzf;
    public static String dMif;
    public static String dQLcaja;
    public static String dSWYIMh;
    public static String dtlPWjohf;
    public static String epVrh;
    public static String jnaQnnvbbG;
    public static String kOsE;
    public static String kXgrRkhKXyzGZ;
    public static String nvLlgbQnZSe;
    public static String oYSd;
    public static String ovtNPBaQKZAg;
    public static String qJvXw;
    public static String qwcqOTZa;
    public static String rrsGsHDHzQq;
    public static String siUJknePblknfhm;
    public static String tRtPdvXMOXw;
    public static String tgMIBjVIyjTBH;
    public static String vSsR;
    public static String yQsHb;
    public static String ztC;
    /**
     * Like every field above, this one has no default text. A read before any write yields null,
     * so calling methods such as equals or length on it would throw NullPointerException.
     */
    public static String zuKWOEkkufhRmQ;
}
