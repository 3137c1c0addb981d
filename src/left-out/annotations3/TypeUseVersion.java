/*
 * Declares a runtime-retained annotation for type uses and type parameters, meta-annotated with
 * StandaloneQualifier and shown in Javadoc.
 */
package annotations3;

import qualifiers.StandaloneQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@StandaloneQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseVersion {
}
