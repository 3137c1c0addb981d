/*
 * Wires SnakesFriendlyGameUsersFragment into Dagger Android injection with its own child
 * subcomponent, whose factory is contributed to the injector map under the fragment's class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.class)
public abstract class FragmentBindersModule_SnakesFriendlyGameUsersFragment {

    /**
     * This subcomponent installs no module, so it resolves the fragment's members solely from its
     * own FragmentScope types and the parent component's bindings.
     */
    @FragmentScope
    @Subcomponent
    public interface SnakesFriendlyGameUsersFragmentSubcomponent extends AndroidInjector<SnakesFriendlyGameUsersFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SnakesFriendlyGameUsersFragment> {}
    }

    /**
     * Never instantiated, because the class only carries the abstract binding.
     */
    private FragmentBindersModule_SnakesFriendlyGameUsersFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SnakesFriendlyGameUsersFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SnakesFriendlyGameUsersFragmentSubcomponent.Factory factory);
}
