/*
 * Maps BingoGameFragment to the factory of its own child component, which is created and used to
 * inject each such fragment.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoGameFragment {
    private FragmentBindersModule_BingoGameFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BingoGameFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoGameFragmentSubcomponent.Factory factory);

    /**
     * No modules are listed, so every dependency of the fragment must come from the parent graph
     * or be constructor-injectable; a missing one makes the graph fail to build.
     */
    @FragmentScope
    @Subcomponent
    public interface BingoGameFragmentSubcomponent extends AndroidInjector<BingoGameFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoGameFragment> {}
    }
}
