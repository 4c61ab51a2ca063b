/*
 * Logging contract: plain info and warn messages, plus two variants that also take a code and a
 * Throwable.
 */
package unnamed;

public interface Logger {
  void info(String tag, String message);
  
  void warn(String tag, String message);
  
  void logThrowable(String tag, String message, int code, Throwable throwable);
  
  void warnThrowable(String tag, String message, int code, Throwable throwable);
}
