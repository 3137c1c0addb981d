/*
 * Repeatable runtime marker for methods and constructors carrying ContractMarker and
 * ConditionMarker; when one element has several, the compiler stores them inside the nested Tags
 * container.
 */
package app.annotations.meta;

import markers.ConditionMarker;
import markers.ContractMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ContractMarker
@ConditionMarker
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(Tag.Tags.class)
public @interface Tag {

	// Tags must keep its targets within Tag's and its retention no shorter, or the Repeatable
	// declaration on Tag stops compiling.
	@ContractMarker
	@ConditionMarker
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface Tags {
		Tag[] value();
	}

}
