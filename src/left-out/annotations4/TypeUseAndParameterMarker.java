/*
 * Annotates type uses and type parameter declarations at runtime, tagged with NullabilityMarker
 * and TypeQualifierMarker for tools that group qualifiers by those meta-annotations.
 */
package annotations4;

import qualifiers.NullabilityMarker;
import qualifiers.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@TypeQualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAndParameterMarker {
}
