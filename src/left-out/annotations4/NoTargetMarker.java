/*
 * Uses the same empty-target pattern with only NullabilityMarker and EmptyTargetMarker, so it
 * cannot be written directly on any declaration.
 */
package annotations4;

import qualifiers.EmptyTargetMarker;
import qualifiers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@EmptyTargetMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NoTargetMarker {
}
