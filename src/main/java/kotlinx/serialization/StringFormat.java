/*
 * Text-based format contract: encodes a value to a String with a serializer and decodes one back
 * with a deserializer.
 */
package kotlinx.serialization;

public interface StringFormat extends SerialFormat {
  String encodeToString(SerializationStrategy serializer, Object value);
  
  Object decodeFromString(DeserializationStrategy deserializer, String string);
}
