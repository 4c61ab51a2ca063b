/*
 * Serves as a shared store of 42 public static String fields and has no logic of its own. Nothing
 * in the class gives them values, so each starts as null, and any class can replace one at any
 * time by writing to it through the class name.
 */
package io.bidmachine.media3.exoplayer.image.llpy;

public class MjAANOUjynDAL {

    /**
     * The empty constructor is the only constructor, and since no field belongs to an instance, an
     * object of this class holds nothing.
     */
    public MjAANOUjynDAL() {
    }

    /**
     * Like every field below it, this one is mutable and shared by all callers, so one caller's
     * write is what the next reader gets.
     */
    public static String HfBngmax;
    public static String oHx;
    public static String xwzWr;
    public static String EiaMGugXuDjkLOk;
    public static String IZvJRYMgPZYHrnv;
    public static String SpndmzjzLbHDNu;
    public static String CFywzIcnNUh;
    public static String rZWlQN;
    public static String IJKlRlH;
    public static String VVSUkFWG;
    public static String gTJP;
    public static String cOed;
    public static String FAY;
    public static String cjC;
    public static String flSLOZdNzagU;
    public static String WFlJfpVWYAOr;
    public static String KYBhaVzfVNS;
    public static String VmfkwhEL;
    public static String lNtXwqgrHEZS;
    public static String sLfQggSP;
    public static String EYGsyWDapJH;
    public static String qRNkPlFfMoXLxTC;
    public static String aJEVavXCteluexG;
    public static String scEKnstHfvbd;
    public static String VZEVZFCQABT;
    public static String JCnDwdpzqvHbz;
    public static String XVPUohFEJ;
    public static String Ety;
    public static String rtdAzKXavM;
    public static String SGsVtFe;
    public static String nNqXKsTDxGBs;
    public static String hJIgyLSxYGb;
    public static String SrEBorB;
    public static String AoqFedWjxBnD;
    public static String CIOIxp;
    public static String CBpBvYxotTWWhF;
    public static String Xiv;
    public static String RHzf;
    public static String xVCskG;
    public static String xZenMIFxAoLVhl;
    public static String RAbBVgsOHJ;
    public static String ENfHElqPCCBG;
}
