/*
 * Returns everything in sb, not just the new part: with sb holding "a", str "b" and c ',', the
 * result is "ab,".
 */
package unnamed;

public abstract class StringAppender {
    public static String appendWithSeparator(StringBuilder sb, String str, char c) {
        sb.append(str).append(c);
        String result = sb.toString();
        return result;
    }
}
