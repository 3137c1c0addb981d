/*
 * Defines a runtime annotation for methods and constructors, tagged with ClickDispatcher and
 * MethodAnnotationMarker. Because it is @Repeatable, two or more uses on one element are stored
 * inside the nested container type. Reflection must therefore also query
 * MethodOrConstructorMarkerRepeats to see every use.
 */
package annotations4;

import qualifiers.ClickDispatcher;
import qualifiers.MethodAnnotationMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ClickDispatcher
@MethodAnnotationMarker
@Documented
@Repeatable(MethodOrConstructorMarker.MethodOrConstructorMarkerRepeats.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodOrConstructorMarker {
	// Java requires the container's retention to be at least as long as the outer annotation's and
	// its targets to lie within the outer ones, so these meta-annotations mirror the outer type.
	@ClickDispatcher
	@MethodAnnotationMarker
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR})
	/**
	 * Container annotation type
	 */
	@interface MethodOrConstructorMarkerRepeats{
		// The element must be named value and typed as an array of the repeatable annotation for
		// the container to be valid.
		MethodOrConstructorMarker[] value();
	}
}
