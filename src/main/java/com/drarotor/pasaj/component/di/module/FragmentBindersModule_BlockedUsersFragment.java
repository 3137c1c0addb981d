/*
 * Makes BlockedUsersFragment injectable: its class keys a factory that creates a fragment-scoped
 * subcomponent around the instance and fills its injected fields.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BlockedUsersFragment {
    private FragmentBindersModule_BlockedUsersFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BlockedUsersFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BlockedUsersFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface BlockedUsersFragmentSubcomponent extends AndroidInjector<BlockedUsersFragment> {
        /**
         * The factory needs nothing beyond the fragment instance passed to create, so the
         * subcomponent's other inputs come from its parent and its listed module.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BlockedUsersFragment> {}
    }
}
