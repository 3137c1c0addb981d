/*
 * Adds CastleBattlesFragment to the class-keyed injector map, with a factory that builds one
 * subcomponent per fragment and injects it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CastleBattlesFragment {
    private FragmentBindersModule_CastleBattlesFragment() { /* cannot be instantiated */ }

    @Binds
    @IntoMap
    @ClassKey(CastleBattlesFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastleBattlesFragmentSubcomponent.Factory factory);

    /**
     * Unlike the castle game binding, this subcomponent lists no modules, so the battles fragment
     * gets only parent bindings plus itself, and FragmentScope objects live per subcomponent.
     */
    @FragmentScope
    @Subcomponent
    public interface CastleBattlesFragmentSubcomponent extends AndroidInjector<CastleBattlesFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastleBattlesFragment> {}
    }
}
