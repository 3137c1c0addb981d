/*
 * Makes EditClubFragment injectable through dagger.android by contributing the factory of a
 * fragment-scoped subcomponent to the class-keyed injector map, with
 * FragmentPresenterBindersModule installed in that subcomponent.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.class)
public abstract class FragmentBindersModule_EditClubFragment {
    private FragmentBindersModule_EditClubFragment() {}

    /**
     * The dispatching injector finds this factory by the fragment's runtime class, then calls
     * create and inject on it.
     */
    @Binds @IntoMap @ClassKey(EditClubFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditClubFragmentSubcomponent.Factory builder);

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface EditClubFragmentSubcomponent extends AndroidInjector<EditClubFragment> {
        /**
         * The fragment passed to create is bound as an instance, so it can be injected into
         * objects in this subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditClubFragment> {}
    }
}
