/*
 * Supplies, as a Kotlin no-argument function, the number format returned by
 * AchievementViewHolder.createNumberFormat.
 */
package com.drarotor.pasaj.profile.inventory;

import kotlin.jvm.functions.Function0;

public final class AchievementSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return InventoryItemsAdapter.AchievementViewHolder.createNumberFormat();
    }
}
