/*
 * Provides injection for WrongWayPlayFragment: a component that includes this module can build the
 * nested subcomponent, found through the class-keyed factory map entry below.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.class)
public abstract class FragmentBindersModule_WrongWayPlayFragment
{
    private FragmentBindersModule_WrongWayPlayFragment() {}

    /**
     * Binds the concrete subcomponent factory to the wildcard factory type so that it can sit in
     * the shared map beside the factories for other classes.
     */
    @Binds
    @IntoMap
    @ClassKey(WrongWayPlayFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WrongWayPlayFragmentSubcomponent.Factory factory);

    @FragmentScope
    @Subcomponent
    public interface WrongWayPlayFragmentSubcomponent extends AndroidInjector<WrongWayPlayFragment>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WrongWayPlayFragment> {}
    }
}
