/*
 * Makes InvasionCountDialog injectable through dagger.android by contributing the factory of a
 * fragment-scoped subcomponent to the class-keyed injector map; that subcomponent installs
 * FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.class)
public abstract class FragmentBindersModule_InvasionCountDialog {
    private FragmentBindersModule_InvasionCountDialog() {}

    /**
     * The dialog's runtime class must equal InvasionCountDialog.class exactly, or this factory
     * will not be found.
     */
    @Binds @IntoMap @ClassKey(InvasionCountDialog.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InvasionCountDialogSubcomponent.Factory builder);

    /**
     * FragmentScope bindings are created once per subcomponent, and one subcomponent is built for
     * each dialog instance that is injected.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface InvasionCountDialogSubcomponent extends AndroidInjector<InvasionCountDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InvasionCountDialog> {}
    }
}
