/*
 * A member-less annotation kept at runtime, placed on type uses and type parameters, and itself
 * tagged with NonNullQualifier.
 */
package app.annotations3;

import meta.NonNullQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NonNullQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullType {
}
