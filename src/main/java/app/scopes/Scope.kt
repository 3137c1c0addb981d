/*
 * Declares Scope as an empty interface with no members to implement.
 */
package app.scopes

interface Scope
