/*
 * Declares the injector for AccountVerificationIDFragment: a @FragmentScope subcomponent with
 * FragmentPresenterBindersModule whose factory is stored in the class-keyed injector map.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.class
)
public abstract class FragmentBindersModule_AccountVerificationIDFragment {
  private FragmentBindersModule_AccountVerificationIDFragment() {}

  /**
   * Maps AccountVerificationIDFragment.class to the subcomponent factory, so injecting that
   * fragment's runtime class looks up this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountVerificationIDFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountVerificationIDFragmentSubcomponent.Factory builder);

  /**
   * Scoped bindings last only as long as one fragment instance's subcomponent.
   */
  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface AccountVerificationIDFragmentSubcomponent extends AndroidInjector<AccountVerificationIDFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountVerificationIDFragment> {}
  }
}
