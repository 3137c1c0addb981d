/*
 * Registers a fragment-scoped subcomponent for WrongWayLobbyFragment and binds its factory into
 * the class-keyed map that Dagger Android uses to inject fragments.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.class)
public abstract class FragmentBindersModule_WrongWayLobbyFragment
{
    private FragmentBindersModule_WrongWayLobbyFragment() {}

    @Binds
    @IntoMap
    @ClassKey(WrongWayLobbyFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WrongWayLobbyFragmentSubcomponent.Factory factory);

    /**
     * The factory receives the fragment instance and builds this subcomponent around it; its
     * inject call then fills the fragment's injected members.
     */
    @FragmentScope
    @Subcomponent
    public interface WrongWayLobbyFragmentSubcomponent extends AndroidInjector<WrongWayLobbyFragment>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WrongWayLobbyFragment> {}
    }
}
