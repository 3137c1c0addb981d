/*
 * Wraps the static AchievementsAdapter.AchievementViewHolder.supplyValue() call in a Kotlin
 * Function0, so code that expects a no-argument function can fetch the value on demand.
 */
package com.drarotor.pasaj.user.achievements;

import kotlin.jvm.functions.Function0;

public final class AchievementViewHolderSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return AchievementsAdapter.AchievementViewHolder.supplyValue();
    }
}
