/*
 * Wires IntroActivity into injection: installs IntroActivitySubcomponent and puts its factory into
 * the class-keyed map under IntroActivity, so dispatching injection for an IntroActivity finds it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The class name comes from the binder method loginRegisterActivity, but every binding here
 * concerns IntroActivity.
 */
@dagger.Module(subcomponents = ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent.class)
public abstract class ActivityBindersModule_LoginRegisterActivity {
    /**
     * Never instantiated; the module has only abstract bindings.
     */
    private ActivityBindersModule_LoginRegisterActivity() {}

    @Binds @IntoMap @ClassKey(IntroActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IntroActivitySubcomponent.Factory builder);

    @ActivityScope
    @Subcomponent(modules = {FragmentBindersModule.class, TestableFragmentBindersModule.class})
    public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IntroActivity> {}
    }
}
