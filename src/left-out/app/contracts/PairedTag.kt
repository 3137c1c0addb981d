/*
 * Memberless Tagged subtype that carries two covariant type parameters, P and Q.
 */
package app.contracts

interface PairedTag<out P, out Q> : Tagged
