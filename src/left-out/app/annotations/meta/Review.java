/*
 * With an empty target list it can annotate no program element directly, and SOURCE retention
 * keeps it out of class files.
 */
package app.annotations.meta;

import markers.NullabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NullabilityMarker
@Target({})
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface Review {}
