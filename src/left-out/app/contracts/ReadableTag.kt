/*
 * Memberless Tagged subtype that serves as a distinct marker type.
 */
package app.contracts

interface ReadableTag : Tagged
