/*
 * Common base of formats, giving access to the serializers module they resolve serializers from.
 */
package kotlinx.serialization;

import kotlinx.serialization.modules.SerializersModule;

public interface SerialFormat {
  SerializersModule getSerializersModule();
}
