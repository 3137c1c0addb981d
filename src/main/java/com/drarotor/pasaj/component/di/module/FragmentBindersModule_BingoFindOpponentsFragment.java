/*
 * Hooks BingoFindOpponentsFragment into injection by fragment class: the map entry supplies a
 * factory that creates a subcomponent holding the fragment and then injects it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoFindOpponentsFragment {
    private FragmentBindersModule_BingoFindOpponentsFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BingoFindOpponentsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoFindOpponentsFragmentSubcomponent.Factory factory);

    /**
     * With no modules of its own, this graph adds only the fragment instance to what the parent
     * provides, and bindings scoped here live as long as this one subcomponent.
     */
    @FragmentScope
    @Subcomponent
    public interface BingoFindOpponentsFragmentSubcomponent extends AndroidInjector<BingoFindOpponentsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoFindOpponentsFragment> {}
    }
}
