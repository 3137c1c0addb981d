/*
 * Defines a runtime annotation whose empty @Target forbids it on any declaration. It can only
 * serve as the type of an element inside another annotation, and it carries five qualifier
 * meta-annotations.
 */
package annotations4;

import qualifiers.EmptyTargetMarker;
import qualifiers.MessagePredicate;
import qualifiers.NullabilityMarker;
import qualifiers.NonNull2;
import qualifiers.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MessagePredicate
@NullabilityMarker
@NonNull2
@TypeQualifier
@EmptyTargetMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NoTargetExtendedMarker {
}
