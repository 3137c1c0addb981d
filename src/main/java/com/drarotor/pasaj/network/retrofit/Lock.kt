/*
 * Hands one value from a notifying thread to a waiting thread through a monitor on a private
 * object. If setResultAndNotify runs first, wasNotified records this, so the next waitAndGetResult
 * returns at once instead of blocking.
 */
package com.drarotor.pasaj.network.retrofit

import android.util.Log

class Lock<T> {
  private val lock = java.lang.Object()
  private var result: T? = null
  private var wasNotified = false
  private var isWaiting = false

  fun setResultAndNotify(r: T?) {
    synchronized(lock) {
      result = r
      if (isWaiting) {
        lock.notify()
      } else {
        wasNotified = true
      }
    }
  }

  @JvmOverloads
  fun waitAndGetResult(timeout: Long = -1): T? {
    return try {
      synchronized(lock) {
        if (wasNotified) {
          wasNotified = false
          return result
        }
        isWaiting = true
        if (timeout < 0) {
          lock.wait()
        } else {
          // When the timeout runs out, the current result is returned, and it may be null.
          lock.wait(timeout)
        }
        isWaiting = false
      }
      result
    } catch (ex: InterruptedException) {
      Log.w("Lock", ex)
      synchronized(lock) { isWaiting = false }
      Thread.currentThread().interrupt()
      null
    }
  }
}
