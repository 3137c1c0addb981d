/*
 * Gives BingoLeaderboardsFragment its own injector: the class-keyed entry points to a factory
 * whose subcomponent, scoped to that fragment, performs the member injection.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoLeaderboardsFragment {
    private FragmentBindersModule_BingoLeaderboardsFragment() { /* cannot be instantiated */ }

    /**
     * The key is this exact fragment class, distinct from the key for BingoLeaderboardFragment, so
     * if both modules sit in one graph no duplicate-key error arises.
     */
    @Binds
    @IntoMap
    @ClassKey(BingoLeaderboardsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoLeaderboardsFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent
    public interface BingoLeaderboardsFragmentSubcomponent extends AndroidInjector<BingoLeaderboardsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoLeaderboardsFragment> {}
    }
}
