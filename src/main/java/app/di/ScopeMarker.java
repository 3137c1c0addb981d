/*
 * Type-level annotation with CLASS retention and no members, the same shape as ScopeAnnotation.
 */
package app.di;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.CLASS)
public @interface ScopeMarker {
}
