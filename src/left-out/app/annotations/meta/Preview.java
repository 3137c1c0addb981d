/*
 * Runtime-retained, documented type-use annotation with no elements that carries
 * NullabilityMarker, TypeQualifierMarker and QualifierGroup together; it may be placed on type
 * uses and type parameters.
 */
package app.annotations.meta;

import markers.NullabilityMarker;
import markers.QualifierGroup;
import markers.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@TypeQualifierMarker
@QualifierGroup
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Preview {}
