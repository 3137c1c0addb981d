/*
 * Declares View as a member-less subtype of Layout, so any View can be used where a Layout is
 * expected.
 */
package app.views

interface View : Layout
