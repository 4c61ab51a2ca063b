/*
 * Empty subclass of the Gson TypeToken; it declares no members of its own.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class SerializedTypeToken extends TypeToken {
}
