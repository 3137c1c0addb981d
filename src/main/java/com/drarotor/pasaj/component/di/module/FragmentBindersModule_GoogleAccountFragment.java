/*
 * Makes GoogleAccountFragment injectable through dagger.android: the factory of a fragment-scoped
 * subcomponent goes into the injector-factory map under the fragment's class, and that
 * subcomponent installs FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.class)
public abstract class FragmentBindersModule_GoogleAccountFragment {
    /**
     * Holds only abstract bindings, so Dagger never needs an instance of this module.
     */
    private FragmentBindersModule_GoogleAccountFragment() {}

    /**
     * The factory is widened to the wildcard value type of the map; the key selects it at
     * injection time.
     */
    @Binds @IntoMap @ClassKey(GoogleAccountFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GoogleAccountFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface GoogleAccountFragmentSubcomponent extends AndroidInjector<GoogleAccountFragment> {
        /**
         * create binds the incoming fragment as an instance within this subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GoogleAccountFragment> {}
    }
}
