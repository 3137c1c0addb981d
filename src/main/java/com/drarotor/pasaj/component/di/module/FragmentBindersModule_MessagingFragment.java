/*
 * Makes MessagingFragment injectable through dagger.android: the factory of its fragment-scoped
 * subcomponent is put into the class-keyed injector map, and the subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.messaging.MessagingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.class)
public abstract class FragmentBindersModule_MessagingFragment {
    private FragmentBindersModule_MessagingFragment() {}

    /**
     * Only instances whose runtime class is exactly MessagingFragment match this key; subclasses
     * need their own entries.
     */
    @Binds @IntoMap @ClassKey(MessagingFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessagingFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent is created for each injection, so FragmentScope objects are never reused
     * across fragments.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface MessagingFragmentSubcomponent extends AndroidInjector<MessagingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessagingFragment> {}
    }
}
