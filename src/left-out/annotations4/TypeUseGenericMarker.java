/*
 * Applies to type uses and type parameter declarations, is retained at runtime, and carries only
 * NullabilityMarker as a meta-annotation.
 */
package annotations4;

import qualifiers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseGenericMarker {
}
