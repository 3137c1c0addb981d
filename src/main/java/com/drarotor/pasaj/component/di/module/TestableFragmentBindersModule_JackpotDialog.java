/*
 * Declares the fragment-scoped subcomponent that injects JackpotDialog and adds its factory to the
 * class-keyed injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

//region Generated boilerplate class to inject the dialog
@dagger.Module(subcomponents = TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.class)
public abstract class TestableFragmentBindersModule_JackpotDialog {
    private TestableFragmentBindersModule_JackpotDialog() {}

    /**
     * The key is the exact class JackpotDialog, so a subclass of the dialog would not find this
     * factory.
     */
    @Binds
    @IntoMap
    @ClassKey(JackpotDialog.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(JackpotDialogSubcomponent.Factory builder);

    /**
     * Each injected dialog gets its own subcomponent, and FragmentScope instances from the
     * presenter module live only as long as that subcomponent.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface JackpotDialogSubcomponent extends AndroidInjector<JackpotDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<JackpotDialog> {}
    }
}
//endregion
