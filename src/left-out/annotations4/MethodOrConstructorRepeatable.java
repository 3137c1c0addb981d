/*
 * Defines a repeatable runtime annotation for methods and constructors, tagged with
 * MethodAnnotationMarker and MethodGroupMarker. Repeated uses on one element are wrapped in the
 * nested MethodOrConstructorRepeats container, which code reading it reflectively must also check.
 */
package annotations4;

import qualifiers.MethodAnnotationMarker;
import qualifiers.MethodGroupMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodAnnotationMarker
@MethodGroupMarker
@Documented
@Repeatable(MethodOrConstructorRepeatable. MethodOrConstructorRepeats.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodOrConstructorRepeatable
{
	/**
	 * Container annotation type
	 */
	@MethodAnnotationMarker
	@MethodGroupMarker
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR})
	@interface MethodOrConstructorRepeats{
		// Java's repeatable rules demand exactly this element: named value, holding an array of
		// the outer annotation type.
		MethodOrConstructorRepeatable[] value();
	}
}
