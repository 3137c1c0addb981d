/*
 * Stores value into the field at offset of target only while that field is null. It returns true
 * on success and false once a non-null value is seen.
 */
package lambda;

import com.adivery.sdk.y2_2;

import sun.misc.Unsafe;

public abstract class CasFieldIfNull {
    public static boolean setIfNull(Unsafe unsafe, y2_2 target, long offset, Object value) {
        while (!unsafe.compareAndSwapObject(target, offset, null, value)) {
            if (unsafe.getObject(target, offset) != null) {
                return false;
            }
        }
        return true;
    }
}
