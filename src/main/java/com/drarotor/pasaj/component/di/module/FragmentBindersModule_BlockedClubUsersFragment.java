/*
 * Registers BlockedClubUsersFragment for injection by class; the factory in the map builds a child
 * component that also carries the presenter binders module.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BlockedClubUsersFragment {
    private FragmentBindersModule_BlockedClubUsersFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BlockedClubUsersFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BlockedClubUsersFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface BlockedClubUsersFragmentSubcomponent extends AndroidInjector<BlockedClubUsersFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BlockedClubUsersFragment> {}
    }
}
