/*
 * Runtime-retained annotation for type uses and type parameters that combines the non-null,
 * nullability and type-qualifier-marker meta-annotations and declares no elements.
 */
package annotations.nullability;

import qualifiers.NonNullMarker;
import qualifiers.NullabilityMarker;
import qualifiers.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@NonNullMarker
@NullabilityMarker
@TypeQualifierMarker
public @interface StrictNonNullType {
}
