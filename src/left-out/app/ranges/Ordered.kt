/*
 * Declares Ordered as an empty interface whose sole content is extending Ranged.
 */
package app.ranges

interface Ordered : Ranged
