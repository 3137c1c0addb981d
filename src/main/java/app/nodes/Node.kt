/*
 * Declares Node as a member-less interface that classes can implement as a type tag.
 */
package app.nodes

interface Node
