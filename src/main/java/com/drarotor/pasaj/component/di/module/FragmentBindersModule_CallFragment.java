/*
 * Binds the subcomponent factory for CallFragment into the class-keyed injector map, so injecting
 * a CallFragment creates a scoped child component just for it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.component.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_CallFragment.CallFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CallFragment {
    /**
     * All methods are abstract, so no instance of this module is ever needed, and the private
     * constructor keeps other code from making one.
     */
    private FragmentBindersModule_CallFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(CallFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CallFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface CallFragmentSubcomponent extends AndroidInjector<CallFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CallFragment> {}
    }
}
