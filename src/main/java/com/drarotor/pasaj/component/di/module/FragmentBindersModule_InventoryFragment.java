/*
 * Makes InventoryFragment injectable through dagger.android: its fragment-scoped subcomponent
 * factory is stored in the injector map under InventoryFragment.class, and the subcomponent
 * installs FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.class)
public abstract class FragmentBindersModule_InventoryFragment {
    private FragmentBindersModule_InventoryFragment() {}

    /**
     * Dagger rejects the build if InventoryFragment.class appears twice as a map key in the same
     * graph.
     */
    @Binds @IntoMap @ClassKey(InventoryFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InventoryFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface InventoryFragmentSubcomponent extends AndroidInjector<InventoryFragment> {
        /**
         * create binds the fragment being injected as an instance, which objects in this
         * subcomponent can then receive.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InventoryFragment> {}
    }
}
