/*
 * Makes ExploreFragment injectable through dagger.android: its fragment-scoped subcomponent
 * factory is placed in the injector map under ExploreFragment.class, and the subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.explore.ExploreFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.class)
public abstract class FragmentBindersModule_ExploreFragment {
    private FragmentBindersModule_ExploreFragment() {}

    /**
     * Dagger rejects the build if ExploreFragment.class is used as a map key twice in one graph.
     */
    @Binds @IntoMap @ClassKey(ExploreFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExploreFragmentSubcomponent.Factory builder);

    /**
     * Bindings come from the presenter module plus the parent graph, and scoped ones live with one
     * fragment.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface ExploreFragmentSubcomponent extends AndroidInjector<ExploreFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExploreFragment> {}
    }
}
