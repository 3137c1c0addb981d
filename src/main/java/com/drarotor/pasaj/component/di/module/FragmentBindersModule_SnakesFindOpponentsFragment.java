/*
 * Makes SnakesFindOpponentsFragment injectable via Dagger Android by pairing a module-less,
 * fragment-scoped subcomponent with an injector-map entry for the fragment class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesFindOpponentsFragment {

    /**
     * No modules are listed, so a binding the fragment needs but the parent component lacks shows
     * up as a build-time error rather than a runtime one.
     */
    @FragmentScope
    @Subcomponent
    public interface SnakesFindOpponentsFragmentSubcomponent extends AndroidInjector<SnakesFindOpponentsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesFindOpponentsFragment> {}
    }

    private FragmentBindersModule_SnakesFindOpponentsFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SnakesFindOpponentsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesFindOpponentsFragmentSubcomponent.Factory factory);
}
