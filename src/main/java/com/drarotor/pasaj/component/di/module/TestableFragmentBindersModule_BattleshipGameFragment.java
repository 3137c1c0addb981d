/*
 * Declares the fragment-scoped subcomponent that injects BattleshipGameFragment and registers its
 * factory under the fragment's class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

//region Generated boilerplate class to inject the fragment
@dagger.Module(subcomponents = TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.class)
public abstract class TestableFragmentBindersModule_BattleshipGameFragment {
    private TestableFragmentBindersModule_BattleshipGameFragment() {}

    /**
     * The factory becomes a map entry keyed by the exact runtime class, so a subclass of the
     * fragment would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(BattleshipGameFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BattleshipGameFragmentSubcomponent.Factory builder);

    /**
     * One subcomponent is built for each injected fragment, so FragmentScope bindings from the
     * presenter module are shared only within that fragment.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface BattleshipGameFragmentSubcomponent extends AndroidInjector<BattleshipGameFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BattleshipGameFragment> {}
    }
}
//endregion
