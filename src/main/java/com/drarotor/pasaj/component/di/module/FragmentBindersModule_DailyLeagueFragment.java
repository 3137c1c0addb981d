/*
 * Registers DailyLeagueFragment with dagger.android: the factory of a fragment-scoped subcomponent
 * is put into the injector-factory map under the fragment's class, so a dispatching injector can
 * inject it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.class)
public abstract class FragmentBindersModule_DailyLeagueFragment {
    private FragmentBindersModule_DailyLeagueFragment() {}

    /**
     * A duplicate ClassKey for DailyLeagueFragment elsewhere in the graph makes the Dagger build
     * fail.
     */
    @Binds @IntoMap @ClassKey(DailyLeagueFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DailyLeagueFragmentSubcomponent.Factory builder);

    /**
     * No modules are installed here, so injection is limited to bindings that the parent already
     * provides.
     */
    @FragmentScope
    @Subcomponent
    public interface DailyLeagueFragmentSubcomponent extends AndroidInjector<DailyLeagueFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DailyLeagueFragment> {}
    }
}
