/*
 * Declares a documented annotation, kept at runtime, for type uses and type parameters. It carries
 * the NullabilityMarker, TypeQualifierMarker and QualifierMarker meta-annotations.
 */
package app.annotations2;

import meta.NullabilityMarker;
import meta.QualifierMarker;
import meta.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@NullabilityMarker
@TypeQualifierMarker
@QualifierMarker
public @interface TypeMutable {
}
