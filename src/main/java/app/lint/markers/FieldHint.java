/*
 * Field marker with source retention: the compiler drops it, so neither class files nor reflection
 * see it.
 */
package app.lint.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldHint { }
