/*
 * Registers injection for BingoLeaderboardFragment through a class-keyed factory entry; each call
 * builds a subcomponent around the given fragment and injects it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoLeaderboardFragment {
    private FragmentBindersModule_BingoLeaderboardFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BingoLeaderboardFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoLeaderboardFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent
    public interface BingoLeaderboardFragmentSubcomponent extends AndroidInjector<BingoLeaderboardFragment> {
        /**
         * Extending the library factory with no added methods keeps its single create call, which
         * takes the fragment and binds it as an instance in the new graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoLeaderboardFragment> {}
    }
}
