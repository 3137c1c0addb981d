package annotations.source;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation with {@link java.lang.annotation.RetentionPolicy#SOURCE} retention.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetained {}
