/*
 * Lets Dagger Android inject SnakesGameFragment. The module attaches a subcomponent to the
 * component that installs it and maps the fragment class to the subcomponent factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesGameFragment {

    @FragmentScope
    @Subcomponent
    public interface SnakesGameFragmentSubcomponent extends AndroidInjector<SnakesGameFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesGameFragment> {}
    }

    private FragmentBindersModule_SnakesGameFragment() {}

    /**
     * Injecting a fragment with no map entry throws, so this binding is what makes injecting
     * SnakesGameFragment succeed.
     */
    @Binds
    @IntoMap
    @ClassKey(SnakesGameFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesGameFragmentSubcomponent.Factory factory);
}
