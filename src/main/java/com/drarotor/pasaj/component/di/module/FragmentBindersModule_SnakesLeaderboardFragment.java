/*
 * Provides Dagger Android injection for SnakesLeaderboardFragment through a fragment-scoped
 * subcomponent with no extra modules, whose factory is mapped under the fragment class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesLeaderboardFragment {

    @FragmentScope
    @Subcomponent
    public interface SnakesLeaderboardFragmentSubcomponent extends AndroidInjector<SnakesLeaderboardFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesLeaderboardFragment> {}
    }

    private FragmentBindersModule_SnakesLeaderboardFragment() {}

    /**
     * This entry is keyed by SnakesLeaderboardFragment alone, while SnakesLeaderboardsFragment has
     * its own module and key. Binding both under one key would fail the build as a duplicate map
     * key.
     */
    @Binds
    @IntoMap
    @ClassKey(SnakesLeaderboardFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesLeaderboardFragmentSubcomponent.Factory factory);
}
