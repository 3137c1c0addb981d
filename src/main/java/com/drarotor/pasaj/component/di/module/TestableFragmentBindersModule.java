/*
 * Through ContributesAndroidInjector, dagger-android builds a fragment-scoped subcomponent for
 * BattleshipGameFragment and for JackpotDialog, each installing FragmentPresenterBindersModule, so
 * both can be injected through the class-keyed injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@dagger.Module
@Keep
public abstract class TestableFragmentBindersModule {

    // Battleship
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract BattleshipGameFragment battleshipGameFragment();

    // Dialogs
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract JackpotDialog jackpotDialog();
}
