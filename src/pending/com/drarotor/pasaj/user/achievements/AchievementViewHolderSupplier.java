package com.drarotor.pasaj.user.achievements;

import functions.Supplier;

/**
 * Adapts the view holder factory to the Supplier interface so it can be passed where a no-argument
 * producer is expected.
 */
public final class AchievementViewHolderSupplier implements Supplier {
    @Override
    public final Object invoke() {
        return AchievementsAdapter.AchievementViewHolder.supplyValue();
    }
}
