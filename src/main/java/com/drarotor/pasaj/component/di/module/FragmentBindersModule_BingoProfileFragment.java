/*
 * Contributes a class-keyed injector factory for BingoProfileFragment, creating one scoped
 * subcomponent per fragment that injects its members.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.class)
public abstract class FragmentBindersModule_BingoProfileFragment {
    private FragmentBindersModule_BingoProfileFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(BingoProfileFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BingoProfileFragmentSubcomponent.Factory factory);

    /**
     * FragmentScope bindings are cached per subcomponent instance, so two profile fragments never
     * share them; no modules are listed, leaving the parent to provide everything else.
     */
    @FragmentScope
    @Subcomponent
    public interface BingoProfileFragmentSubcomponent extends AndroidInjector<BingoProfileFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BingoProfileFragment> {}
    }
}
