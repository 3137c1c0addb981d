/*
 * Marks methods and constructors, keeps the mark at runtime for reflection, and carries
 * MethodAnnotationMarker so tools scanning for that meta-annotation find it.
 */
package annotations4;

import qualifiers.MethodAnnotationMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodAnnotationMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface BasicMethodMarker {
}
