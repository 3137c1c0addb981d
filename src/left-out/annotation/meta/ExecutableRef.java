/*
 * Element-free, runtime-retained, documented annotation for methods and constructors,
 * meta-annotated with ActionCaller. Unlike its neighbours, it cannot be repeated on one element.
 */
package annotation.meta;

import qualifier.ActionCaller;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ActionCaller
@Documented
public @interface ExecutableRef {}
