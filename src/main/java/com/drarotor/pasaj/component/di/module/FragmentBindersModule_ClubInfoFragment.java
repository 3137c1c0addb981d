/*
 * Makes ClubInfoFragment injectable through dagger.android by binding the factory of a
 * fragment-scoped subcomponent into the class-keyed injector map; that subcomponent also installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.class)
public abstract class FragmentBindersModule_ClubInfoFragment {
    private FragmentBindersModule_ClubInfoFragment() {}

    /**
     * Dagger rejects the build if another module maps ClubInfoFragment.class as well.
     */
    @Binds @IntoMap @ClassKey(ClubInfoFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClubInfoFragmentSubcomponent.Factory builder);

    /**
     * FragmentScope bindings live as long as one subcomponent, and a new one is created for each
     * injected fragment.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface ClubInfoFragmentSubcomponent extends AndroidInjector<ClubInfoFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ClubInfoFragment> {}
    }
}
