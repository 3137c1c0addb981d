/*
 * Runtime-retained, documented type-use annotation with no elements, meta-annotated with
 * NullableQualifier rather than NullabilityMarker; valid on type uses and parameters.
 */
package app.annotations.meta;

import markers.NullableQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullableQualifier
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Nullable2 {}
