/*
 * Wires WrongWayLeaderboardsFragment into Dagger Android: the declared subcomponent performs
 * member injection, and its factory is added to a map keyed by the fragment class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_WrongWayLeaderboardsFragment
{
    private FragmentBindersModule_WrongWayLeaderboardsFragment() {}

    /**
     * The ClassKey must match the fragment's exact runtime class; the injector does not look up
     * superclasses, so a subclass would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(WrongWayLeaderboardsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WrongWayLeaderboardsFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent
    public interface WrongWayLeaderboardsFragmentSubcomponent extends AndroidInjector<WrongWayLeaderboardsFragment>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WrongWayLeaderboardsFragment> {}
    }
}
