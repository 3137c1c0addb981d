/*
 * Compare-and-swap for a field inside a y2_2.h object: it succeeds when expected is still present
 * and returns false as soon as the field holds something else.
 */
package lambda;

import com.adivery.sdk.y2_2;

import sun.misc.Unsafe;

public abstract class CasObjectSwapper {
    public static boolean swapIfEquals(Unsafe unsafe, y2_2.h target, long offset, y2_2.h expected, y2_2.h replacement) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, replacement)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
