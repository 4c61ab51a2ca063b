/*
 * Holds a set of process-wide String values as 52 public static fields that any code can read or
 * overwrite through the class name, with no methods to compute, check or load them. The class
 * never assigns a field itself, so each reads null until some caller sets it, and a set value
 * stays for as long as the class remains loaded.
 */
package com.mbridge.msdk.dycreator.baseview.cusview.ehlg;

public class JltaZU {

    /**
     * Instances carry no state: every field is static, so creating an object is never needed to
     * reach the values, and all instances see the same ones.
     */
    public JltaZU() {
    }

    /**
     * This field is neither final nor initialized, so it starts as null, and callers must expect
     * null before any assignment.
     */
    public static String zLkTARIQKUe;
    public static String DRzhpY;
    public static String PQhifUhohq;
    public static String HGVznvyLeYZsn;
    public static String KcAhiOLM;
    public static String mMHKGfguICZL;
    public static String xehIwSymj;
    public static String rlSXUXdCGdOSx;
    public static String vkhC;
    public static String BenEgso;
    public static String ZjVrhUxJqHpenqF;
    public static String owBgfgnYspRH;
    public static String xXNIHppnYYoB;
    public static String tmirR;
    public static String NtSruZ;
    public static String lRXUaKDvWl;
    public static String QiN;
    public static String dCXzauH;
    public static String yXGumNC;
    public static String JQJrOsNqX;
    public static String GoWJcaTRsaXCnFl;
    public static String eys;
    public static String tpeCACAHWdhib;
    public static String PzJMmREmbRLR;
    public static String VRAAWAldqj;
    public static String Kdv;
    public static String HDNZzaiEWK;
    public static String eeWMGaVG;
    public static String rfJR;
    public static String qhkQBaUv;
    public static String iNLzVfnIvsJa;
    public static String eXQH;
    public static String cMQGVblfCheF;
    public static String lja;
    public static String STraVrckEaxTc;
    public static String QgAxlxt;
    public static String JALTKArNa;
    public static String EbYHOrLZ;
    public static String lIIMU;
    public static String wUbPCsWKAJ;
    public static String RqoC;
    public static String WYmBQmuSrWPK;
    public static String xmfVmEA;
    public static String NqXYLneii;
    public static String JQhKgwRpNlBmD;
    public static String lzjfxwWT;
    public static String dXDkALi;
    public static String JWmewVma;
    public static String hUDfHFrzUGjoE;
    public static String nKp;
    public static String SIrlWzgnJNCJ;
    public static String pPhhBBySCISbpY;
}
