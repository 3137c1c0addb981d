/*
 * Swaps the field at offset of target from expected to replacement, looping only while the field
 * still equals expected; any other value makes it return false.
 */
package lambda;

import com.adivery.sdk.y2_2;

import sun.misc.Unsafe;

public abstract class CasFieldSetIfEquals {
    public static boolean replaceIfMatches(Unsafe unsafe, y2_2 target, long offset, Object expected, y2_2.h replacement) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, replacement)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
