/*
 * Makes AllSearchFragment injectable through a class-keyed map of injector factories, with each
 * injection creating its own child component.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.class)
public abstract class FragmentBindersModule_AllSearchFragment {
    private FragmentBindersModule_AllSearchFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(AllSearchFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AllSearchFragmentSubcomponent.Factory factory);

    /**
     * Bindings marked with this scope are shared only within one subcomponent instance, so each
     * injected fragment gets its own copies; the listed module adds its bindings on top of the
     * parent's.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface AllSearchFragmentSubcomponent extends AndroidInjector<AllSearchFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AllSearchFragment> {}
    }
}
