/*
 * Declares Label as an empty interface that is not related to Layout or View.
 */
package app.views

interface Label
