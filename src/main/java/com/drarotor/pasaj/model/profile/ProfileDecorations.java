/*
 * Holds one shared catalogue of six profile decorations. Callers reach it through
 * INSTANCE.getALL(), because the constructor is private and the getter is an instance method.
 */
package com.drarotor.pasaj.model.profile;

import com.drarotor.pasaj.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.annotation.Keep;

@Keep
public final class ProfileDecorations  {
    private ProfileDecorations() {
    }

    @NotNull
    public final static ProfileDecorations INSTANCE = new ProfileDecorations();

    /**
     * Ids run from 1 to 6, every entry uses R.drawable.decor, and the final flag is true only for
     * ids 3 and 5.
     */
    @NotNull
    private final static List<ProfileDecoration> ALL = CollectionsKt.listOf(new ProfileDecoration[] {
            new ProfileDecoration(1, R.drawable.decor, "اطلاعات عمومی", "با سکه های هفته قبل خریداری کن", false),
            new ProfileDecoration(2, R.drawable.decor, "حامی VIP", "با سکه های هفته قبل خریداری کن", false),
            new ProfileDecoration(3, R.drawable.decor, "حامی تاج\u200cدار", "با سکه های هفته قبل خریداری کن", true),
            new ProfileDecoration(4, R.drawable.decor, "حامی ستاره", "با سکه های هفته قبل خریداری کن", false),
            new ProfileDecoration(5, R.drawable.decor, "حامی آتشین", "با سکه های هفته قبل خریداری کن", true),
            new ProfileDecoration(6, R.drawable.decor, "حامی قلبی", "با سکه های هفته قبل خریداری کن", false)
    });
    @NotNull
    public final List<ProfileDecoration> getALL() {
        return ALL;
    }
}
