/*
 * Element-free annotation for type uses and type parameters, kept at runtime and documented. It
 * carries TypeQualifierMarker, NullabilityMarker and FieldMarker as meta-annotations.
 */
package annotation.meta;

import qualifier.FieldMarker;
import qualifier.NullabilityMarker;
import qualifier.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierMarker
@Documented
@NullabilityMarker
@FieldMarker
public @interface TypeUseFlagged {}
