/*
 * Declares a final class with no members beyond its implicit constructor.
 */
package com.drarotor.pasaj.call;

public final class CallHelper {
}
