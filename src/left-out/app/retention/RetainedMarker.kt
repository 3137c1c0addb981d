/*
 * Parameterless annotation stored in class files but not visible through reflection.
 */
package app.retention

import app.annotation.RetentionInfo

@Retention(AnnotationRetention.BINARY)
@RetentionInfo
annotation class RetainedMarker
