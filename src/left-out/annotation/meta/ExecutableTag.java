/*
 * Runtime-retained, documented, repeatable annotation for methods and constructors, carrying
 * MethodMarker and ReturnMarker. It matches ExecutableHint in targets and meta-annotations.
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
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ReturnMarker
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExecutableTag.ExecutableTagContainer.class)
public @interface ExecutableTag {

    /**
     * Container for {@link Repeatable}.
     */
    @Documented
    @MethodMarker
    @ReturnMarker
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ExecutableTagContainer {

        // Array of the repeated ExecutableTag instances, filled only when two or more are placed
        // on the same element.
        ExecutableTag[] value();
    }
}
