/*
 * Sets up injection for WrongWayFriendlyUsersFragment: a component that includes this module gains
 * a fragment-scoped subcomponent, and that subcomponent's factory is published in a map keyed by
 * the fragment's class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_WrongWayFriendlyUsersFragment
{
    private FragmentBindersModule_WrongWayFriendlyUsersFragment() {}

    /**
     * Dagger Android's dispatching injector looks this entry up by the fragment's runtime class;
     * without it, injecting this fragment finds no factory and throws.
     */
    @Binds
    @IntoMap
    @ClassKey(WrongWayFriendlyUsersFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WrongWayFriendlyUsersFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent
    public interface WrongWayFriendlyUsersFragmentSubcomponent extends AndroidInjector<WrongWayFriendlyUsersFragment>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WrongWayFriendlyUsersFragment> {}
    }
}
