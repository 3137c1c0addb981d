/*
 * A member-less annotation kept at runtime for type uses and type parameters, tagged with both
 * NullabilityMarker and QualifierMarker, so both apply wherever it appears.
 */
package app.annotations3;

import meta.NullabilityMarker;
import meta.QualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableType {
}
