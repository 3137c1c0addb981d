/*
 * Atomically changes the field at offset in target from expected to null. It retries while the
 * field still holds expected and returns false once another value appears.
 */
package lambda;

import com.adivery.sdk.c3_2;

import sun.misc.Unsafe;

public abstract class CasClearObject {
    public static boolean clearIfMatches(Unsafe unsafe, Object target, long offset, c3_2 expected) {
        while (!unsafe.compareAndSwapObject(target, offset, expected, null)) {
            if (unsafe.getObject(target, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
