/*
 * Keeps 40 public static String fields as globally shared slots, with no methods beyond an empty
 * constructor. They begin as null because no initializer or static block sets them, and whatever a
 * caller writes is what every later reader sees.
 */
package io.bidmachine.rendering.model.jrao;

public class RWtysbWPdY {

    /**
     * Creating an instance does nothing to reach the values, which live on the class rather than
     * on objects.
     */
    public RWtysbWPdY() {
    }

    /**
     * A read that runs before any assignment gets null, so code using this field or the ones after
     * it must handle null.
     */
    public static String FvD;
    public static String VsG;
    public static String eBQsteFFus;
    public static String YJHpWSOibiTHZ;
    public static String sZvRBcJdXYxacxQ;
    public static String hAMR;
    public static String AxsQnKjrOZPkV;
    public static String XWnxCwHRuzHv;
    public static String BfCTNDIVYjplxPQ;
    public static String hIPJLHjArxbEEv;
    public static String LbsqWCbtsokzEyM;
    public static String bRYxxgdrqzpZ;
    public static String eDg;
    public static String zDnRjpUlb;
    public static String nDBxqWgjHu;
    public static String WBLPkqSgrbL;
    public static String tAkvBwfJpdvweKz;
    public static String TFxbjUZlQfqUm;
    public static String oslPLlTZTjVL;
    public static String vsk;
    public static String lVSvylDJ;
    public static String wiuSMx;
    public static String InkTZK;
    public static String TBgnKh;
    public static String utlhsScDnRgTW;
    public static String eMktZzsb;
    public static String fnvbHvK;
    public static String VTlNQ;
    public static String uTHBMxsGZk;
    public static String dGvaFKAn;
    public static String BDMWE;
    public static String KTbePSNET;
    public static String vINNKWYRBV;
    public static String XOesK;
    public static String XYhtykbwwSwefF;
    public static String EYkJqnjPUr;
    public static String uOGMlQM;
    public static String XrTjQ;
    public static String ekfgMUCVHBXSe;
    public static String ntsIKjLFhlm;
}
