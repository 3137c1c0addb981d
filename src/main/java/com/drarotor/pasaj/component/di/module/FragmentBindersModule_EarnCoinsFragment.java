/*
 * Makes EarnCoinsFragment injectable through dagger.android: the factory of its fragment-scoped
 * subcomponent is bound into the class-keyed injector map, and the subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_EarnCoinsFragment {
    /**
     * The private constructor stops anyone from instantiating this module, which holds only
     * abstract bindings.
     */
    private FragmentBindersModule_EarnCoinsFragment() {}

    @Binds @IntoMap @ClassKey(EarnCoinsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EarnCoinsFragmentSubcomponent.Factory builder);

    /**
     * Each injection builds a fresh subcomponent, so scoped bindings are never shared between two
     * fragments.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface EarnCoinsFragmentSubcomponent extends AndroidInjector<EarnCoinsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EarnCoinsFragment> {}
    }
}
