/*
 * Exception for a field a decoder does not recognise. The int constructor puts the index into the
 * message, so index 3 reads "An unknown field for index 3".
 */
package kotlinx.serialization;

public final class UnknownFieldException extends SerializationException {
  public UnknownFieldException(String message) {
    super(message);
  }
  
  public UnknownFieldException(int index) {
    this("An unknown field for index " + index);
  }
}
