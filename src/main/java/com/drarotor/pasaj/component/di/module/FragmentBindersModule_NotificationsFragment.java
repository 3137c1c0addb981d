/*
 * Wires NotificationsFragment into Dagger Android injection by declaring a per-fragment
 * subcomponent and contributing its factory to the class-keyed injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_NotificationsFragment {

    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
        /**
         * The factory's create takes the fragment instance itself, which becomes bindable inside
         * the subcomponent before its members are injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationsFragment> {}
    }

    /**
     * The constructor is private because the class only holds an abstract binding and is never
     * instantiated.
     */
    private FragmentBindersModule_NotificationsFragment() {}

    @Binds
    @IntoMap
    @ClassKey(NotificationsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsFragmentSubcomponent.Factory factory);
}
