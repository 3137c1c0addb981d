/*
 * Declares Signal as an empty interface that defines no members.
 */
package app.signals

interface Signal
