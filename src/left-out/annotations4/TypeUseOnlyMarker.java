/*
 * Targets only TYPE_USE contexts, is kept at runtime, and is tagged with NullabilityMarker and
 * TypeQualifierMarker like the combined type-use marker.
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
@Target(ElementType.TYPE_USE)
public @interface TypeUseOnlyMarker {
}
