/*
 * Registers the injector for CastleGameFragment despite the module's shorter name; the class key
 * and the subcomponent both target the game fragment.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CastleFragment {
    private FragmentBindersModule_CastleFragment() { /* cannot be instantiated */ }

    /**
     * Lookup goes by the fragment's runtime class, so only an exact CastleGameFragment instance
     * finds this factory, which then creates a scoped subcomponent with the presenter binders
     * module.
     */
    @Binds
    @IntoMap
    @ClassKey(CastleGameFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastleGameFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface CastleGameFragmentSubcomponent extends AndroidInjector<CastleGameFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastleGameFragment> {}
    }
}
