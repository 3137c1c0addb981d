/*
 * Builds an array once, at class load, that is indexed by LazyThreadSafetyMode ordinal and gives
 * the modes switch labels 1, 2 and 3.
 */
package kotlin.support;

public abstract class LazyModeMapping {
    // maps LazyThreadSafetyMode ordinals to switch case numbers
    public static final int[] $SwitchMap$support$LazyThreadSafetyMode;

    static {
        int[] mapping = new int[LazyThreadSafetyMode.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its slot
        // at 0 instead of failing class loading.
        try {
            mapping[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$support$LazyThreadSafetyMode = mapping;
    }
}
