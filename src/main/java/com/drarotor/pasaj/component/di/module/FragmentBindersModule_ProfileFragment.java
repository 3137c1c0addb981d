/*
 * Hooks ProfileFragment into Dagger Android. The subcomponent listed in the module annotation
 * becomes a child of the installing component, and its factory is published under the
 * ProfileFragment class key.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.profile.ProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.class)
public abstract class FragmentBindersModule_ProfileFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
    }

    private FragmentBindersModule_ProfileFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ProfileFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Factory factory);
}
