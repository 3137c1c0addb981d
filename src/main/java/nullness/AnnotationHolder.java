/*
 * Declares an empty generic interface whose bound restricts its type argument to annotation types.
 */
package nullness;

import java.lang.annotation.Annotation;

public interface AnnotationHolder<A extends Annotation> {
}
