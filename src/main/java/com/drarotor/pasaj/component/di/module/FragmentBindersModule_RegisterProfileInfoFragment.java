/*
 * Lets Dagger Android inject RegisterProfileInfoFragment by giving it its own subcomponent, which
 * is created on each injection with the fragment instance. The fragment class is mapped to that
 * subcomponent's factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here takes effect only once this module is installed in a component.
 * Otherwise neither the subcomponent nor the map entry below is part of any graph.
 */
@dagger.Module(subcomponents = FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.class)
public abstract class FragmentBindersModule_RegisterProfileInfoFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface RegisterProfileInfoFragmentSubcomponent extends AndroidInjector<RegisterProfileInfoFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegisterProfileInfoFragment> {}
    }

    private FragmentBindersModule_RegisterProfileInfoFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RegisterProfileInfoFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterProfileInfoFragmentSubcomponent.Factory factory);
}
