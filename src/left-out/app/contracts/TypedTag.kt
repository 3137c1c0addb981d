/*
 * Memberless Tagged subtype with one covariant type parameter Q.
 */
package app.contracts

interface TypedTag<out Q> : Tagged
