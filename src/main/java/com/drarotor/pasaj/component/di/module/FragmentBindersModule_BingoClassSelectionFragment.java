/*
 * Registers a class-keyed injector factory for BingoClassSelectionFragment, whose subcomponent
 * injects one fragment instance per creation.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoClassSelectionFragment {
    private FragmentBindersModule_BingoClassSelectionFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BingoClassSelectionFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoClassSelectionFragmentSubcomponent.Factory factory);

    /**
     * The subcomponent declares no modules, so apart from the fragment itself it resolves
     * dependencies only from its parent component, unlike the subcomponents here that add
     * FragmentPresenterBindersModule.
     */
    @FragmentScope
    @Subcomponent
    public interface BingoClassSelectionFragmentSubcomponent extends AndroidInjector<BingoClassSelectionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoClassSelectionFragment> {}
    }
}
