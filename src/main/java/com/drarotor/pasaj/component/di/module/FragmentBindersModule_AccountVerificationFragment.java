/*
 * Binds an injector factory for AccountVerificationFragment: its @FragmentScope subcomponent
 * carries FragmentPresenterBindersModule, and the factory goes into the class-keyed map that
 * dispatching injectors search.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.class
)
public abstract class FragmentBindersModule_AccountVerificationFragment {
  private FragmentBindersModule_AccountVerificationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountVerificationFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountVerificationFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is built for each injection.
   */
  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface AccountVerificationFragmentSubcomponent extends AndroidInjector<AccountVerificationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountVerificationFragment> {}
  }
}
