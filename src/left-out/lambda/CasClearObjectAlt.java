/*
 * Atomically clears the field at offset in target when it holds expected, retrying only while it
 * still does; any other value makes it return false.
 */
package lambda;

import com.adivery.sdk.a3_2;

import sun.misc.Unsafe;

public abstract class CasClearObjectAlt {
    public static boolean clearIfSame(Unsafe unsafe, Object target, long offset, a3_2 expected) {
        while (!unsafe.compareAndSwapObject(target, offset, expected, null)) {
            if (unsafe.getObject(target, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
