/*
 * Holds four public static int constants; the class has no other members and no behaviour.
 */
package net.pubnative.lite.sdk.vpaid.enums.yWW.ktdhfckdfigdzcenzixdiii;

public final class lvrlasryllbqrwvypjrybmrraslap {
  public static final int KXCDEZEEOI = 1899221328;
  
  public static final int VEAFQOEDQG = -743331197;
  
  public static final int VECDOFUSAL = 238358427;
  
  public static final int YDRMDTYZKH = -1561751901;
}
