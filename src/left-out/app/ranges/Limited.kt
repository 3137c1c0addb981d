/*
 * Declares Limited as a member-less subtype of Bounded, so any Limited value also satisfies
 * Bounded and Ordered.
 */
package app.ranges

interface Limited : Bounded
