/*
 * Declares Queue as an empty interface that defines no operations of its own.
 */
package app.queues

interface Queue
