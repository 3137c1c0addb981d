/*
 * Runtime-retained, documented type-use annotation with no elements that carries both
 * NullabilityMarker and TypeQualifier; it applies to type uses and type parameters.
 */
package app.annotations.meta;

import markers.NullabilityMarker;
import markers.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@TypeQualifier
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Marker {}
