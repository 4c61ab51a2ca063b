/*
 * Base failure type for serialization. Because it extends IllegalArgumentException, code that
 * catches that type also catches these errors; the four constructors pass their arguments straight
 * to the superclass.
 */
package kotlinx.serialization;

public class SerializationException extends IllegalArgumentException {
  public SerializationException() {
  }
  
  public SerializationException(String message) {
    super(message);
  }
  
  public SerializationException(String message, Throwable cause) {
    super(message, cause);
  }
  
  public SerializationException(Throwable cause) {
    super(cause);
  }
}
