/*
 * Makes CastleInvasionsFragment injectable through dagger.android by putting the factory of a
 * fragment-scoped subcomponent into the class-keyed map of injector factories.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CastleInvasionsFragment {
    private FragmentBindersModule_CastleInvasionsFragment() {}

    /**
     * When an instance is injected, the dispatching injector looks up this entry by its runtime
     * class, creates a subcomponent for that instance and injects it.
     */
    @Binds @IntoMap @ClassKey(CastleInvasionsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastleInvasionsFragmentSubcomponent.Factory builder);

    /**
     * Has no modules of its own, so only parent bindings are visible.
     */
    @FragmentScope
    @Subcomponent
    public interface CastleInvasionsFragmentSubcomponent extends AndroidInjector<CastleInvasionsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastleInvasionsFragment> {}
    }
}
