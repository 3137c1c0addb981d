/*
 * Dagger-generated factory that builds a RegisterProfileInfoPresenter from two providers, one for
 * the View and one for the account-switch flag.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterProfileInfoPresenter_Factory implements Factory<RegisterProfileInfoPresenter> {
  private final Provider<RegisterProfileInfoContract.View> viewProvider;

  private final Provider<Boolean> isAccountSwitchProvider;

  private RegisterProfileInfoPresenter_Factory(Provider<RegisterProfileInfoContract.View> viewProvider,
      Provider<Boolean> isAccountSwitchProvider) {
    this.viewProvider = viewProvider;
    this.isAccountSwitchProvider = isAccountSwitchProvider;
  }

  /**
   * Each call takes current values from both providers and constructs a new presenter. The Boolean
   * is unboxed here, so a null from the flag provider would throw.
   */
  @Override
  public RegisterProfileInfoPresenter get() {
    return newInstance(viewProvider.get(), isAccountSwitchProvider.get());
  }

  public static RegisterProfileInfoPresenter_Factory create(
      Provider<RegisterProfileInfoContract.View> viewProvider,
      Provider<Boolean> isAccountSwitchProvider) {
    return new RegisterProfileInfoPresenter_Factory(viewProvider, isAccountSwitchProvider);
  }

  /**
   * Static constructor path, also used by get().
   */
  public static RegisterProfileInfoPresenter newInstance(RegisterProfileInfoContract.View view,
      boolean isAccountSwitch) {
    return new RegisterProfileInfoPresenter(view, isAccountSwitch);
  }
}
