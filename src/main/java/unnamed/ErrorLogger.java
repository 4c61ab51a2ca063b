package unnamed;

/**
 * Appends the exception's message to the builder, then logs the whole text under the given tag.
 */
public abstract class ErrorLogger {
  public static void logException(Exception e, StringBuilder sb, SdkLogger sdkLogger, String tag) {
    sb.append(e.getMessage());
    // This call throws NullPointerException when sdkLogger is null, before anything is logged.
    sdkLogger.getClass();
    SdkLogger.info(tag, sb.toString());
  }
}
