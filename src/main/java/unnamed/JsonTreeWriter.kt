/*
 * Serialises a Gson element tree recursively, so the same tree yields the same key order whatever
 * order the keys were added in.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.stream.JsonWriter

/**
 * Writes a [JsonElement] tree through a Gson [JsonWriter], emitting
 * object keys in sorted order at every depth.
 */
object JsonTreeWriter {
    fun writeElement(out: JsonWriter, element: JsonElement) {
        when {
            element.isJsonNull -> out.nullValue()
            element.isJsonArray -> {
                out.beginArray()
                // Array children keep their order; only object keys are reordered.
                for (child in element.asJsonArray) writeElement(out, child)
                out.endArray()
            }
            element.isJsonObject -> {
                out.beginObject()
                // Sort by key so the output doesn't depend on insertion order.
                val sortedEntries = element.asJsonObject.entrySet()
                    .sortedWith(compareBy { it.key })
                // Keys compare as plain strings, so "b","a","B" are written as "B","a","b".
                for ((name, value) in sortedEntries) {
                    out.name(name)
                    writeElement(out, value)
                }
                out.endObject()
            }
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                when {
                    // Booleans and strings are tested first, so any remaining primitive is written
                    // as a number.
                    primitive.isBoolean -> out.value(primitive.asBoolean)
                    primitive.isString -> out.value(primitive.asString)
                    else -> out.value(primitive.asNumber)
                }
            }
            else -> out.nullValue()
        }
    }
}
