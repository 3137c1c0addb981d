/*
 * Runtime-retained nullability marker for type uses and type parameters, with no elements and,
 * unlike DefaultNullableType, no TypeQualifier meta-annotation.
 */
package annotations.nullability;

import qualifiers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@NullabilityMarker
public @interface NullableType {
}
