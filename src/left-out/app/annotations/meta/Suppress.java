/*
 * An empty target list leaves no program element it can annotate directly, and SOURCE retention
 * discards it at compile time.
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
public @interface Suppress {}
