/*
 * Defines a documented annotation allowed only on type uses and type parameters; with no
 * @Retention it keeps the default CLASS retention.
 */
package annotations;

import qualifiers.NullabilityMarker;
import qualifiers.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@NullabilityMarker
@TypeQualifierMarker
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableType {
}
