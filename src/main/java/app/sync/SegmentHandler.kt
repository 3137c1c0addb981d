/*
 * Contract pairing a suspending resolve with a release that accepts any value.
 */
package app.sync

interface SegmentHandler {
    suspend fun resolve()
    fun release(value: Any?)
}
