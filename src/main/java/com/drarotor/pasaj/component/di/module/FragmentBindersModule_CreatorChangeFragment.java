/*
 * Makes CreatorChangeFragment injectable through dagger.android by contributing a fragment-scoped
 * subcomponent factory to the class-keyed injector map, with FragmentPresenterBindersModule
 * installed in that subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.class)
public abstract class FragmentBindersModule_CreatorChangeFragment {
    private FragmentBindersModule_CreatorChangeFragment() {}

    /**
     * The parameter is the subcomponent's factory, widened to the wildcard type that the map's
     * value type needs.
     */
    @Binds @IntoMap @ClassKey(CreatorChangeFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreatorChangeFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface CreatorChangeFragmentSubcomponent extends AndroidInjector<CreatorChangeFragment> {
        /**
         * create receives the fragment being injected and binds it as an instance inside the
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreatorChangeFragment> {}
    }
}
