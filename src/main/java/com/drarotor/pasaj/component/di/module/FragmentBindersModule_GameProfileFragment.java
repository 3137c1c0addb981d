/*
 * Makes GameProfileFragment injectable through dagger.android by binding its fragment-scoped
 * subcomponent factory into the class-keyed injector map; the subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.component.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.class)
public abstract class FragmentBindersModule_GameProfileFragment {
    private FragmentBindersModule_GameProfileFragment() {}

    /**
     * The entry matches only the exact class GameProfileFragment, so subclasses need their own map
     * entries.
     */
    @Binds @IntoMap @ClassKey(GameProfileFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameProfileFragmentSubcomponent.Factory builder);

    /**
     * FragmentScope instances are created once per subcomponent, and a new subcomponent is built
     * for every fragment that is injected.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface GameProfileFragmentSubcomponent extends AndroidInjector<GameProfileFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GameProfileFragment> {}
    }
}
