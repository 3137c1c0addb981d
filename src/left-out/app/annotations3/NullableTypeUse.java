/*
 * A member-less runtime annotation for type uses and type parameters, tagged only with
 * NullabilityMarker, unlike NullableType, which also carries QualifierMarker.
 */
package app.annotations3;

import meta.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableTypeUse {
}
