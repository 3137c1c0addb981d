/*
 * Registers SnakesLeaderboardsFragment for Dagger Android injection by declaring a child
 * subcomponent of the installing component and adding its factory to the injector map keyed by the
 * fragment class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesLeaderboardsFragment {

    @FragmentScope
    @Subcomponent
    public interface SnakesLeaderboardsFragmentSubcomponent extends AndroidInjector<SnakesLeaderboardsFragment> {
        /**
         * Its create method binds the fragment instance into this subcomponent, and a new
         * subcomponent is built on each injection. Nothing scoped therefore survives into another
         * fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesLeaderboardsFragment> {}
    }

    private FragmentBindersModule_SnakesLeaderboardsFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SnakesLeaderboardsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesLeaderboardsFragmentSubcomponent.Factory factory);
}
