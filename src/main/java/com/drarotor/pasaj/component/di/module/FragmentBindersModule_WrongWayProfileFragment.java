/*
 * Makes WrongWayProfileFragment injectable: the module declares a fragment-scoped subcomponent and
 * exposes its factory under the fragment's class key in the injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.class)
public abstract class FragmentBindersModule_WrongWayProfileFragment
{
    private FragmentBindersModule_WrongWayProfileFragment() {}

    @Binds
    @IntoMap
    @ClassKey(WrongWayProfileFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WrongWayProfileFragmentSubcomponent.Factory factory);

    /**
     * Scoped bindings inside this subcomponent live as long as the subcomponent created for one
     * injection of a single fragment instance.
     */
    @FragmentScope
    @Subcomponent
    public interface WrongWayProfileFragmentSubcomponent extends AndroidInjector<WrongWayProfileFragment>
    {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WrongWayProfileFragment> {}
    }
}
