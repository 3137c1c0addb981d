/*
 * Element-free runtime annotation targeting type uses, documented and meta-annotated with
 * NullabilityMarker and LastSeenCaller.
 */
package annotation.meta;

import qualifier.LastSeenCaller;
import qualifier.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@NullabilityMarker
@LastSeenCaller
public @interface TypeUseHint {}
