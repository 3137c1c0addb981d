/*
 * Declares Session as a member-less interface that classes implement purely as a type.
 */
package app.sessions

interface Session
