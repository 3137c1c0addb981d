/*
 * Declares an annotation kept at runtime for type uses and type parameters, carrying the
 * NullabilityMarker, NonNull2 and TypeQualifier meta-annotations.
 */
package annotations.typeuse;

import qualifier.NonNull2;
import qualifier.NullabilityMarker;
import qualifier.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@NonNull2
@TypeQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NotNull {}
