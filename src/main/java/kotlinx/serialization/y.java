/*
 * Static entry points for obtaining serializers: by class, by class with argument serializers and
 * a type provider, by type within a module, or for a list of type arguments. Every method passes
 * its arguments unchanged to a method on A and returns that result, so results and failures come
 * from A.
 */
package kotlinx.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.modules.SerializersModule;

public abstract class y {
  public static final KSerializer a(KClass kClass, List argSerializers, Function0 typeProvider) {
    return A.e(kClass, argSerializers, typeProvider);
  }

  public static final KSerializer b(SerializersModule module, KType type) {
    return A.f(module, type);
  }

  public static final KSerializer c(KClass kClass) {
    return A.i(kClass);
  }

  public static final KSerializer d(SerializersModule module, KType type) {
    return A.j(module, type);
  }

  public static final List e(SerializersModule module, List typeArguments, boolean failOnMissing) {
    return A.k(module, typeArguments, failOnMissing);
  }
}
