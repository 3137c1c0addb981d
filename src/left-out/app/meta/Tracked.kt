/*
 * Parameterless annotation kept at runtime and documented, and itself marked DocumentedInfo and
 * MetaInfo.
 */
package app.meta

import app.annotation.DocumentedInfo
import app.lang.MetaInfo

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@DocumentedInfo
@MetaInfo
annotation class Tracked
