/*
 * Repeatable, documented, runtime-visible annotation for methods and constructors, meta-annotated
 * with MethodMarker and ReturnMarker.
 */
package annotation.meta;

import qualifier.MethodMarker;
import qualifier.ReturnMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@MethodMarker
@ReturnMarker
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExecutableHint.ExecutableHintContainer.class)
public @interface ExecutableHint {

    /**
     * Container for {@link Repeatable}.
     */
    @Documented
    @MethodMarker
    @ReturnMarker
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ExecutableHintContainer {
        // Receives the repeated ExecutableHint instances. Reflection sees this container only when
        // the annotation occurs at least twice on one element.
        ExecutableHint[] value();
    }
}
