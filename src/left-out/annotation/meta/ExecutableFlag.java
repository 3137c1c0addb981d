/*
 * Documented, runtime-retained annotation for methods and constructors. It carries MethodMarker
 * and ClickDispatcher and may appear several times on one element.
 */
package annotation.meta;

import qualifier.ClickDispatcher;
import qualifier.MethodMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@MethodMarker
@ClickDispatcher
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExecutableFlag.ExecutableFlagContainer.class)
public @interface ExecutableFlag {

    /**
     * Container for {@link Repeatable}.
     */
    @Documented
    @MethodMarker
    @ClickDispatcher
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ExecutableFlagContainer {
        // Holds the instances when ExecutableFlag is repeated on one element; a single use is
        // stored directly, not wrapped here.
        ExecutableFlag[] value();
    }
}
