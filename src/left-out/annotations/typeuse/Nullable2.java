/*
 * Declares an annotation kept at runtime for type uses and type parameters, carrying the
 * NullabilityMarker and TypeQualifierMarker meta-annotations so reflection can see them.
 */
package annotations.typeuse;

import qualifier.NullabilityMarker;
import qualifier.TypeQualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@TypeQualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Nullable2 {}
