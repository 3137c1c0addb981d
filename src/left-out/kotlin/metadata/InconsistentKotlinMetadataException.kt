/*
 * Defines an exception subclass of IllegalArgumentException that is built with no arguments, so
 * instances carry no message or cause.
 */
package kotlin.metadata

class InconsistentKotlinMetadataException : IllegalArgumentException()
