/*
 * Contract marked with ApiMarker: implementers run through execute and report readiness through
 * isReady.
 */
package app.contracts

import app.runtime.ApiMarker

@ApiMarker
interface Listener<out R : Any?> {
    fun execute()
    fun isReady(): Boolean
}
