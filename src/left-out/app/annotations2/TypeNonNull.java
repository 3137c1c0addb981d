/*
 * Declares a documented annotation, kept at runtime, for type uses and type parameters. Its only
 * meta-marker is NullabilityMarker.
 */
package app.annotations2;

import meta.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@NullabilityMarker
public @interface TypeNonNull {
}
