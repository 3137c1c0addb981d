/*
 * Registers SnakesClassSelectionFragment with Dagger Android by adding a subcomponent to the
 * installing component and putting its factory in the class-keyed injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesClassSelectionFragment {

    /**
     * Unlike the subcomponents that install FragmentPresenterBindersModule, this bare subcomponent
     * has no module of its own. Every dependency of the fragment must therefore come from the
     * parent graph.
     */
    @FragmentScope
    @Subcomponent
    public interface SnakesClassSelectionFragmentSubcomponent extends AndroidInjector<SnakesClassSelectionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesClassSelectionFragment> {}
    }

    private FragmentBindersModule_SnakesClassSelectionFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SnakesClassSelectionFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesClassSelectionFragmentSubcomponent.Factory factory);
}
