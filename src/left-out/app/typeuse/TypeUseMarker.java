/*
 * Annotation for any type use or type parameter, kept at run time and documented, and
 * meta-annotated as both a nullability and a type-qualifier marker.
 */
package app.typeuse;

import qualifier.NullabilityMarker;
import qualifier.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@NullabilityMarker
@TypeQualifierMarker
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {}
