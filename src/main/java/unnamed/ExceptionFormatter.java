/*
 * Appends receiver's message to sb and returns all of sb's text; a null message is appended as
 * "null".
 */
package unnamed;

public abstract class ExceptionFormatter {
    public static String appendExceptionMessage(Exception receiver, StringBuilder sb) {
        sb.append(receiver.getMessage());
        String result = sb.toString();
        return result;
    }
}
