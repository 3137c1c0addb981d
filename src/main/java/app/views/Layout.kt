/*
 * Declares Layout as a member-less interface, with View as its subtype.
 */
package app.views

interface Layout
