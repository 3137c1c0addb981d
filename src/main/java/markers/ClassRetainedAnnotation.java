/*
 * Marker without a target restriction, kept in class files only.
 */
package markers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ClassRetainedAnnotation {}
