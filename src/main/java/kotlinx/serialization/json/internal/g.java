package kotlinx.serialization.json.internal;

public abstract class g {
  // Negative values are written as unsigned 64-bit numbers.
  public static String a(long v, int requestedRadix) {
    if (v == 0L)
      return "0"; 
    if (v > 0L)
      return Long.toString(v, requestedRadix); 
    // An out-of-range radix falls back to 10, as Long.toString also does on the positive path.
    int radix = (requestedRadix < 2 || requestedRadix > 36) ? 10 : requestedRadix;
    char[] buf = new char[64];
    int charPos = 64;
    int mask = radix - 1;
    // For power-of-two radixes, digits are peeled off with a mask and an unsigned shift; -1 in
    // radix 16 gives sixteen f characters.
    if ((radix & mask) == 0) {
      int shift = Integer.numberOfTrailingZeros(radix);
      while (true) {
        charPos--;
        buf[charPos] = Character.forDigit((int)v & mask, radix);
        v >>>= shift;
        if (v == 0L)
          break; 
      } 
    } else {
      // For an even radix, halving both operands keeps the dividend non-negative and gives the
      // same floor quotient.
      long quotient = ((radix & 0x1) == 0) ? ((v >>> 1) / (radix >>> 1)) : Long.divideUnsigned(v, radix);
      buf[63] = Character.forDigit((int)(v - quotient * radix), radix);
      charPos = 63;
      // The quotient is below 2^63, so signed division finishes the digits; -1 in radix 10 gives
      // 18446744073709551615.
      while (quotient > 0L) {
        buf[--charPos] = Character.forDigit((int)(quotient % radix), radix);
        quotient /= radix;
      } 
    } 
    return new String(buf, charPos, 64 - charPos);
  }
}
