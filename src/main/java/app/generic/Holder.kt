/*
 * Declares a generic interface with type parameter R, which no member uses yet.
 */
package app.generic

interface Holder<R>
