/*
 * Declares a runtime marker with no @Target, so Java's default declaration contexts apply and
 * reflection can read it.
 */
package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMarker {
}
