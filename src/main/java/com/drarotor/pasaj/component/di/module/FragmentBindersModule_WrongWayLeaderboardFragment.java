/*
 * Lets a component that includes this module inject WrongWayLeaderboardFragment through its own
 * subcomponent, whose factory is registered in a class-keyed injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.class)
public abstract class FragmentBindersModule_WrongWayLeaderboardFragment
{
    /**
     * Only abstract bindings live here, so Dagger never needs an instance; the private constructor
     * also blocks subclassing.
     */
    private FragmentBindersModule_WrongWayLeaderboardFragment() {}

    @Binds
    @IntoMap
    @ClassKey(WrongWayLeaderboardFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WrongWayLeaderboardFragmentSubcomponent.Factory factory);

    /**
     * Every injection creates a fresh subcomponent from the factory, so FragmentScope bindings are
     * cached per fragment instance, not shared across fragments.
     */
    @FragmentScope
    @Subcomponent
    public interface WrongWayLeaderboardFragmentSubcomponent extends AndroidInjector<WrongWayLeaderboardFragment>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WrongWayLeaderboardFragment> {}
    }
}
