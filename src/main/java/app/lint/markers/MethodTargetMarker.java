/*
 * Source-only marker allowed on methods and local variables; the compiler discards it before class
 * files are written.
 */
package app.lint.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface MethodTargetMarker { }
