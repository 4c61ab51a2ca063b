/*
 * Acts as a shared table of String values: forty-three public static fields and no methods, so all
 * users read and write the same slots. None has an initializer, so each reads null until something
 * assigns it, and callers must set a value before relying on it.
 */
package com.renlarix.sdk.storyboard.xBjM;

/**
 * Static fields give one copy per loaded class, and since none is final, any caller can overwrite
 * a value for every other reader. Without volatile or locking, a write made on one thread may not
 * be seen at once on another.
 */
public class Loobtbf {
    public static String AZoSkF;
    public static String AnMO;
    public static String CLImwktTemxMXPB;
    public static String DGei;
    public static String EIrAAgsvP;
    public static String EXtPSIteuD;
    public static String Fcd;
    public static String FzyklwUabGAOl;
    public static String HaFqbDZtw;
    public static String JIDSQDRshiNsZ;
    public static String JuArFsZacJ;
    public static String KppTPnAgQkGNvV;
    public static String OWH;
    public static String PBytzp;
    public static String SARYTeta;
    public static String TcRyeZgqOnbqnc;
    public static String TsrbqHXHMTgv;
    public static String ULN;
    public static String UiwBPWpVKPwgtBc;
    public static String VAPqiOLJtkmbUq;
    public static String VmsbmZ;
    public static String Yms;
    public static String ZXlc;
    public static String bTnRJR;
    public static String bbEqOzZ;
    public static String buPcAnzyT;
    public static String cDZqsNlLcXTI;
    public static String cPD;
    public static String fXeqpkfB;
    public static String gHyL;
    public static String hkooEE;
    public static String jVKtiCs;
    public static String nORqRjHh;
    public static String nyD;
    public static String qjpdTMQBIdRs;
    public static String sZdONxAoVJ;
    public static String uzcTq;
    public static String vwdNfSwcvhalA;
    public static String wZwIlzLjLUxIOGH;
    public static String xwFRWQQgn;
    public static String yaFyPEeoDWc;
    public static String ytRWVrthjDmQUN;
    /**
     * As with the rest, a read before any assignment returns null rather than an empty string, so
     * consumers should check for null.
     */
    public static String zPAEFiep;
}
