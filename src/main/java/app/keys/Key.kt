/*
 * Declares Key as an empty interface with nothing for implementers to supply.
 */
package app.keys

interface Key
