/*
 * Contributes the injector for BatchPostLikeBountyFragment, keyed by its class, so a fragment of
 * that type can be injected through a child component created for it alone.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of whatever component installs this module, so it
 * can see that component's bindings.
 */
@dagger.Module(subcomponents = FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BatchPostLikeBountyFragment {
    private FragmentBindersModule_BatchPostLikeBountyFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BatchPostLikeBountyFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BatchPostLikeBountyFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface BatchPostLikeBountyFragmentSubcomponent extends AndroidInjector<BatchPostLikeBountyFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BatchPostLikeBountyFragment> {}
    }
}
