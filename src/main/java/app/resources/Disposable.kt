/*
 * Declares one abstract method, dispose, which takes no arguments, returns Unit, and must be
 * supplied by each implementer.
 */
package app.resources

interface Disposable {
	fun dispose()
}
