/*
 * Marker annotation with no elements, kept at runtime so reflection can find it.
 */
package kotlinx.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e {
}
