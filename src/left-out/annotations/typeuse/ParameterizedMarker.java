/*
 * Declares an annotation kept at runtime for type uses and type parameters, meta-annotated with
 * NullabilityMarker and NonNull2 but not TypeQualifier.
 */
package annotations.typeuse;

import qualifier.NonNull2;
import qualifier.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@NonNull2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ParameterizedMarker {}
