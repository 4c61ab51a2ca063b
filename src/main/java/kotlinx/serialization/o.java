/*
 * Runtime-retained annotation whose with element names a class, defaulting to KSerializer itself.
 */
package kotlinx.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface o {
  Class with() default KSerializer.class;
}
