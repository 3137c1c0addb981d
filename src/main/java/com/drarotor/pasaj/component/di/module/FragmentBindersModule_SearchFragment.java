/*
 * Connects SearchFragment to Dagger Android injection. A child subcomponent is declared on the
 * installing component, and its factory is added to the injector map keyed by SearchFragment.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.search.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SearchFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchFragment> {}
    }

    private FragmentBindersModule_SearchFragment() {}

    /**
     * Only the exact class key matches at injection time, so a subclass of SearchFragment would
     * need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory factory);
}
