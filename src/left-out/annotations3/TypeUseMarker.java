/*
 * Declares a runtime-retained annotation for type uses and type parameters, meta-annotated with
 * MessagePredicate, NullabilityMarker and NonNull2, and documented in Javadoc.
 */
package annotations3;

import qualifiers.MessagePredicate;
import qualifiers.NonNull2;
import qualifiers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MessagePredicate
@NullabilityMarker
@NonNull2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {
}
