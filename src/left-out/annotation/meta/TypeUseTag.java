/*
 * Element-free, documented annotation kept at runtime for type uses and type parameters, whose
 * only marker meta-annotation is NullabilityMarker.
 */
package annotation.meta;

import qualifier.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseTag {}
