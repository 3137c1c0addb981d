/*
 * Makes DeleteAccountEnterPasswordFragment injectable through dagger.android by putting a
 * fragment-scoped subcomponent factory into the class-keyed injector map; the subcomponent also
 * installs FragmentPresenterBindersModule.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings("unused")
@dagger.Module(subcomponents = FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.class)
public abstract class FragmentBindersModule_DeleteAccountEnterPasswordFragment {
    private FragmentBindersModule_DeleteAccountEnterPasswordFragment() {}

    /**
     * The lookup matches on the exact runtime class, so a subclass of this fragment needs its own
     * entry.
     */
    @Binds @IntoMap @ClassKey(DeleteAccountEnterPasswordFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeleteAccountEnterPasswordFragmentSubcomponent.Factory builder);

    /**
     * FragmentScope objects from the presenter module are created once per subcomponent, which
     * means once for each injected fragment.
     */
    @FragmentScope
    @Subcomponent(modules = FragmentPresenterBindersModule.class)
    public interface DeleteAccountEnterPasswordFragmentSubcomponent extends AndroidInjector<DeleteAccountEnterPasswordFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeleteAccountEnterPasswordFragment> {}
    }
}
