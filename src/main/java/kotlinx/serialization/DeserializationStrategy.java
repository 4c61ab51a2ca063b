/*
 * Contract for reading a value back from a Decoder, paired with the descriptor that describes the
 * expected shape.
 */
package kotlinx.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface DeserializationStrategy {
  Object deserialize(Decoder decoder);
  
  SerialDescriptor getDescriptor();
}
