package metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker put on some of the app's classes; it carries no values and nothing reads it. CLASS retention
 * keeps it in class files, but reflection cannot see it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface CreatorAnnotation {}
