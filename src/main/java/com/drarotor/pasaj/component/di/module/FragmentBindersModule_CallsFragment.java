/*
 * Provides the injector for CallsFragment, a separate class and key from CallFragment, resolved
 * through its own factory entry and scoped subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.messaging.calls.CallsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CallsFragment {
    private FragmentBindersModule_CallsFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(CallsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CallsFragmentSubcomponent.Factory factory);

    /**
     * Each created subcomponent holds its own FragmentScope instances and includes the presenter
     * binders module's bindings on top of the parent graph.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface CallsFragmentSubcomponent extends AndroidInjector<CallsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CallsFragment> {}
    }
}
