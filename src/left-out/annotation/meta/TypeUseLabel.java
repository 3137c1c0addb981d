/*
 * Element-free annotation for type uses and type parameters, retained at runtime, documented, and
 * meta-annotated with ValueMarker only.
 */
package annotation.meta;

import qualifier.ValueMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ValueMarker
public @interface TypeUseLabel {}
