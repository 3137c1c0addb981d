/*
 * Builds RegisterPresenter instances from two providers: one for the view and one for the
 * account-switch flag. get reads both providers on every call and builds a new presenter through
 * newInstance. newInstance is static, so it can build a presenter directly without a factory.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<RegisterContract.View> viewProvider;

  private final Provider<Boolean> isAccountSwitchProvider;

  private RegisterPresenter_Factory(Provider<RegisterContract.View> viewProvider,
      Provider<Boolean> isAccountSwitchProvider) {
    this.viewProvider = viewProvider;
    this.isAccountSwitchProvider = isAccountSwitchProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The Boolean from isAccountSwitchProvider is unboxed here, so a null value would throw a
    // NullPointerException.
    return newInstance(viewProvider.get(), isAccountSwitchProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<RegisterContract.View> viewProvider,
      Provider<Boolean> isAccountSwitchProvider) {
    return new RegisterPresenter_Factory(viewProvider, isAccountSwitchProvider);
  }

  public static RegisterPresenter newInstance(RegisterContract.View view, boolean isAccountSwitch) {
    return new RegisterPresenter(view, isAccountSwitch);
  }
}
