/*
 * Contract for writing a value through an Encoder, paired with the descriptor that describes the
 * shape being written.
 */
package kotlinx.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface SerializationStrategy {
  void serialize(Encoder encoder, Object value);
  
  SerialDescriptor getDescriptor();
}
