/*
 * Supplies the injector for BingoFriendlyGameUsersFragment, found by its class in the fragment
 * injector map and building a new scoped subcomponent for each fragment injected.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoFriendlyGameUsersFragment {
    private FragmentBindersModule_BingoFriendlyGameUsersFragment() { /* cannot be instantiated */ }

    /**
     * The parameter type is the subcomponent's own factory; binding it under the wider
     * AndroidInjector.Factory type is what lets one map hold factories for many fragment types.
     */
    @Binds
    @IntoMap
    @ClassKey(BingoFriendlyGameUsersFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoFriendlyGameUsersFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent
    public interface BingoFriendlyGameUsersFragmentSubcomponent extends AndroidInjector<BingoFriendlyGameUsersFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoFriendlyGameUsersFragment> {}
    }
}
