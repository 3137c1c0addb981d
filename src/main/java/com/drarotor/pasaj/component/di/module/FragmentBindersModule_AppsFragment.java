/*
 * Wires AppsFragment into class-keyed member injection: the bound factory creates a child
 * component per fragment, which then fills that fragment's injected fields.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.component.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_AppsFragment {
    /**
     * Every method here is abstract, so the module itself is never instantiated.
     */
    private FragmentBindersModule_AppsFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(AppsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppsFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface AppsFragmentSubcomponent extends AndroidInjector<AppsFragment> {
        /**
         * The inherited create method takes the fragment instance and makes it available to
         * bindings inside this subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AppsFragment> {}
    }
}
