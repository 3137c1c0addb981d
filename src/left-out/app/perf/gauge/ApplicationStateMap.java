/*
 * Maps ProtoExtensionRegistry ordinals to switch case numbers. BACKGROUND maps to 1 and FOREGROUND
 * to 2, and every other ordinal stays 0, so a switch over this table sends those values to its
 * default branch.
 */
package app.perf.gauge;

import metrics.ProtoExtensionRegistry;

public abstract class ApplicationStateMap {
    public static final int[] $SwitchMap$metrics$ProtoExtensionRegistry = new int[ProtoExtensionRegistry.values().length];

    static {
        try {
            $SwitchMap$metrics$ProtoExtensionRegistry[ProtoExtensionRegistry.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$metrics$ProtoExtensionRegistry[ProtoExtensionRegistry.FOREGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
