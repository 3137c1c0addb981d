/*
 * Registers RegisterFragment for Dagger Android injection through a fragment-scoped child
 * subcomponent whose factory is stored in the injector map under the fragment's class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.class)
public abstract class FragmentBindersModule_RegisterFragment {

    /**
     * Installing FragmentPresenterBindersModule here keeps its bindings inside this subcomponent,
     * where they can also use anything the parent component exposes.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegisterFragment> {}
    }

    private FragmentBindersModule_RegisterFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RegisterFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterFragmentSubcomponent.Factory factory);
}
