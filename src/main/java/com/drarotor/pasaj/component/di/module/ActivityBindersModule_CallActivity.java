/*
 * Wires CallActivity into injection: the module installs CallActivitySubcomponent and puts that
 * subcomponent's factory into the class-keyed map of injector factories, so a
 * DispatchingAndroidInjector given a CallActivity finds its factory by class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindersModule_CallActivity.CallActivitySubcomponent.class)
public abstract class ActivityBindersModule_CallActivity {
    private ActivityBindersModule_CallActivity() {}

    @Binds @IntoMap @ClassKey(CallActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CallActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = {FragmentBindersModule.class, TestableFragmentBindersModule.class})
    public interface CallActivitySubcomponent extends AndroidInjector<CallActivity> {
        // Creating the subcomponent takes the CallActivity itself, which then becomes available to
        // the fragment binder modules.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CallActivity> {}
    }
}
