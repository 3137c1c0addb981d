/*
 * Combines Listener and Waiter into one covariant contract without members of its own.
 */
package app.contracts

import app.runtime.Waiter

interface ExtendedListener<out R> : Listener<R>, Waiter
