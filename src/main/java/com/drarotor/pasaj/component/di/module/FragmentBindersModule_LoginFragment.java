/*
 * Makes LoginFragment injectable through dagger.android by binding a fragment-scoped subcomponent
 * factory into the class-keyed injector map, with FragmentPresenterBindersModule installed in that
 * subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.class)
public abstract class FragmentBindersModule_LoginFragment {
    private FragmentBindersModule_LoginFragment() {}

    /**
     * The dispatching injector uses this entry to create a subcomponent for a LoginFragment and
     * inject it.
     */
    @Binds @IntoMap @ClassKey(LoginFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

    /**
     * Scoped bindings are shared only within a single injected fragment.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginFragment> {}
    }
}
