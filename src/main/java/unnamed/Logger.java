/*
 * Logging contract: plain info and warn messages, plus two variants that also take a code and a
 * Throwable.
 */
package unnamed;

public interface Logger {
  void info(String tag, String message);
  
  void warn(String tag, String message);
  
  void logWarning(String tag, String message, int code, Throwable throwable);
  
  void logError(String tag, String message, int code, Throwable throwable);
}
