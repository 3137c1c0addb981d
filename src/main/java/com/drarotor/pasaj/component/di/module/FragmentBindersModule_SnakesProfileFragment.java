/*
 * Hooks SnakesProfileFragment into Dagger Android injection via a subcomponent that installs no
 * module, paired with an injector-map entry from the fragment class to its factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesProfileFragment {

    /**
     * Every dependency of the fragment must be reachable from the parent component, since this
     * subcomponent contributes no bindings beyond its scope and the bound fragment.
     */
    @FragmentScope
    @Subcomponent
    public interface SnakesProfileFragmentSubcomponent extends AndroidInjector<SnakesProfileFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesProfileFragment> {}
    }

    private FragmentBindersModule_SnakesProfileFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SnakesProfileFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesProfileFragmentSubcomponent.Factory factory);
}
