/*
 * Declares a method-only annotation that reflection can read at runtime, carrying MethodAnnotation
 * and shown in Javadoc.
 */
package annotations3;

import qualifiers.MethodAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RuntimeMethodMarker {
}
