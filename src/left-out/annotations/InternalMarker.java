/*
 * Defines a documented marker annotation that the compiler discards and that, with an empty target
 * list, fits no declaration directly.
 */
package annotations;

import qualifiers.MarkerAnnotation;
import qualifiers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@MarkerAnnotation
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface InternalMarker {
}
