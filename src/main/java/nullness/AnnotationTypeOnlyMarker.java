/*
 * Restricts this documented marker to annotation type declarations; with no @Retention it defaults
 * to CLASS, so reflection cannot see it.
 */
package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.ANNOTATION_TYPE})
public @interface AnnotationTypeOnlyMarker {
}
