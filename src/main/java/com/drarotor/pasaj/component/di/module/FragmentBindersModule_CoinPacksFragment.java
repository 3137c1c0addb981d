/*
 * Makes CoinPacksFragment injectable through dagger.android: its subcomponent factory is placed in
 * the injector-factory map keyed by the fragment class, and the subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CoinPacksFragment {
    /**
     * Only abstract bindings are declared, so Dagger never needs an instance; the private
     * constructor blocks creating one.
     */
    private FragmentBindersModule_CoinPacksFragment() {}

    @Binds @IntoMap @ClassKey(CoinPacksFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CoinPacksFragmentSubcomponent.Factory builder);

    /**
     * Scoped bindings are shared within one injected fragment's subcomponent, not across
     * fragments.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface CoinPacksFragmentSubcomponent extends AndroidInjector<CoinPacksFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CoinPacksFragment> {}
    }
}
