/*
 * Returns everything in sb, not just the new part: with sb holding "a", text "b" and separator
 * ',', the result is "ab,".
 */
package unnamed;

public abstract class StringAppender {
    public static String appendWithSeparator(StringBuilder sb, String text, char separator) {
        sb.append(text).append(separator);
        return sb.toString();
    }
}
