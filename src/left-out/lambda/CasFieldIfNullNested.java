/*
 * Atomically installs value in the field at offset of target only while the field is null; it
 * returns false once another thread has filled it.
 */
package lambda;

import com.adivery.sdk.y2_2;

import sun.misc.Unsafe;

public abstract class CasFieldIfNullNested {
    public static boolean setIfNullNested(Unsafe unsafe, y2_2 target, long offset, y2_2.a_2 value) {
        while (!unsafe.compareAndSwapObject(target, offset, null, value)) {
            if (unsafe.getObject(target, offset) != null) {
                return false;
            }
        }
        return true;
    }
}
