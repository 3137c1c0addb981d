/*
 * Lets BatchPostLikeBountyUsersFragment be injected: its class maps to a factory that builds a
 * fresh scoped subcomponent and injects the given fragment instance.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BatchPostLikeBountyUsersFragment {
    private FragmentBindersModule_BatchPostLikeBountyUsersFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BatchPostLikeBountyUsersFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BatchPostLikeBountyUsersFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface BatchPostLikeBountyUsersFragmentSubcomponent extends AndroidInjector<BatchPostLikeBountyUsersFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BatchPostLikeBountyUsersFragment> {}
    }
}
