/*
 * Wires MainActivity into injection: installs MainActivitySubcomponent and puts its factory into
 * the class-keyed map under MainActivity, so a DispatchingAndroidInjector handed a MainActivity
 * looks up this factory by class.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindersModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindersModule_MainActivity {
    private ActivityBindersModule_MainActivity() {}

    @Binds @IntoMap @ClassKey(MainActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    /**
     * Bindings marked ActivityScope in the installed modules are kept once per subcomponent, and
     * one subcomponent is made for each injected MainActivity.
     */
    @ActivityScope
    @Subcomponent(modules = {FragmentBindersModule.class, TestableFragmentBindersModule.class})
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }
}
