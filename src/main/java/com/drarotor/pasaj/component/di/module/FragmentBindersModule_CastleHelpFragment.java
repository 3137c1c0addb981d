/*
 * Registers CastleHelpFragment with dagger.android: a fragment-scoped subcomponent injects it, and
 * that subcomponent's factory is put into the injector-factory map under the fragment's class, so
 * a dispatching injector can find it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CastleHelpFragment {
    private FragmentBindersModule_CastleHelpFragment() {}

    /**
     * Keyed by CastleHelpFragment.class; a second map entry with the same key anywhere in the
     * graph fails the Dagger build.
     */
    @Binds @IntoMap @ClassKey(CastleHelpFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastleHelpFragmentSubcomponent.Factory builder);

    /**
     * Lists no modules, so the fragment can only receive bindings that the parent graph already
     * provides.
     */
    @FragmentScope
    @Subcomponent
    public interface CastleHelpFragmentSubcomponent extends AndroidInjector<CastleHelpFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastleHelpFragment> {}
    }
}
