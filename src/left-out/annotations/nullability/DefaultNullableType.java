/*
 * Runtime-retained annotation for type uses and type parameters, marked as both a nullability
 * marker and a type qualifier, with no elements.
 */
package annotations.nullability;

import qualifiers.NullabilityMarker;
import qualifiers.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifier
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@NullabilityMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultNullableType {
}
