/*
 * Appends exception's message to sb and returns all of sb's text; a null message is appended as
 * "null".
 */
package unnamed;

public abstract class ExceptionFormatter {
    public static String appendExceptionMessage(Exception exception, StringBuilder sb) {
        sb.append(exception.getMessage());
        return sb.toString();
    }
}
