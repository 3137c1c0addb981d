/*
 * Declares Bounded as an interface with no members of its own that extends Ordered.
 */
package app.ranges

interface Bounded : Ordered
