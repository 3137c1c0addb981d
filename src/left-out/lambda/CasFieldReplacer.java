/*
 * Atomically replaces expected with replacement in the field at offset, trying again only while
 * the field still reads as expected. It returns false once the field changes.
 */
package lambda;

import com.adivery.sdk.y2_2;

import sun.misc.Unsafe;

public abstract class CasFieldReplacer {
    public static boolean replaceIfEquals(Unsafe unsafe, y2_2 target, long offset, y2_2.h expected, y2_2.h replacement) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, replacement)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
