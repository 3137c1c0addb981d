/*
 * Declares Tag as an empty interface that does not extend Flag.
 */
package app.tags

interface Tag
