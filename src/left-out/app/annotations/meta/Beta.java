/*
 * Runtime-retained, documented type-use annotation with no elements, meta-annotated with
 * NullabilityMarker; it can mark type uses and type parameters.
 */
package app.annotations.meta;

import markers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Beta {}
