/*
 * Runtime-retained, documented annotation with no elements for type uses and type parameters,
 * meta-annotated with NullabilityMarker so reflection can see it.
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
public @interface Stable {}
