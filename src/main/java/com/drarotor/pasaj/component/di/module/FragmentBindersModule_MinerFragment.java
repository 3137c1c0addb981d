/*
 * Makes MinerFragment injectable through dagger.android by placing its fragment-scoped
 * subcomponent factory in the injector map keyed by the fragment class, with
 * FragmentPresenterBindersModule installed in that subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.miner.MinerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.class)
public abstract class FragmentBindersModule_MinerFragment {
    private FragmentBindersModule_MinerFragment() {}

    /**
     * Dagger rejects the build if MinerFragment.class is mapped twice.
     */
    @Binds @IntoMap @ClassKey(MinerFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MinerFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface MinerFragmentSubcomponent extends AndroidInjector<MinerFragment> {
        /**
         * create binds the given fragment as an instance inside its subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MinerFragment> {}
    }
}
