/*
 * Declares a method annotation that the compiler discards, so only source-level tools can see it.
 */
package belmero;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface SourceMethodMarker {
}
