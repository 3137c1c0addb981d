/*
 * Declares the Dagger Android injector for RegisterProfilePictureFragment. It consists of a
 * FragmentScope subcomponent that installs FragmentPresenterBindersModule, plus a map entry from
 * the fragment class to the subcomponent's factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.class)
public abstract class FragmentBindersModule_RegisterProfilePictureFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface RegisterProfilePictureFragmentSubcomponent extends AndroidInjector<RegisterProfilePictureFragment> {
        /**
         * Dagger implements this factory. Its create method receives the fragment, binds it as an
         * instance, and returns the subcomponent whose inject fills the fragment's injectable
         * members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegisterProfilePictureFragment> {}
    }

    private FragmentBindersModule_RegisterProfilePictureFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RegisterProfilePictureFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterProfilePictureFragmentSubcomponent.Factory factory);
}
