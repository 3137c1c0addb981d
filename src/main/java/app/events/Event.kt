/*
 * Declares Event as an empty interface that adds no members for implementers.
 */
package app.events

interface Event
