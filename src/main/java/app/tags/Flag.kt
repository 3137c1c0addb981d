/*
 * Declares Flag as an empty interface, separate from Tag in the same package.
 */
package app.tags

interface Flag
