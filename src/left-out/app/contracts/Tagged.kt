/*
 * Memberless marker interface annotated with ApiMarker, extended by PairedTag, ReadableTag and
 * TypedTag.
 */
package app.contracts

import app.runtime.ApiMarker

@ApiMarker
interface Tagged
