/*
 * Marks fields with an annotation kept at runtime so reflection can read it, itself tagged with
 * AnnotationMarker.
 */
package annotations2;

import meta.AnnotationMarker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@AnnotationMarker
public @interface FieldAnnotation {}
