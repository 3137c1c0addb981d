/*
 * Dagger factory that builds a new LoginPresenter from a view provider and a Boolean
 * account-switch provider.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.View> viewProvider;

  private final Provider<Boolean> isAccountSwitchProvider;

  private LoginPresenter_Factory(Provider<LoginContract.View> viewProvider,
      Provider<Boolean> isAccountSwitchProvider) {
    this.viewProvider = viewProvider;
    this.isAccountSwitchProvider = isAccountSwitchProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each get() call asks both providers again and builds a fresh presenter, unboxing the Boolean
    // into the constructor's primitive.
    return newInstance(viewProvider.get(), isAccountSwitchProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.View> viewProvider,
      Provider<Boolean> isAccountSwitchProvider) {
    // Only wraps the providers; no presenter exists until get() is called.
    return new LoginPresenter_Factory(viewProvider, isAccountSwitchProvider);
  }

  public static LoginPresenter newInstance(LoginContract.View view, boolean isAccountSwitch) {
    // Lets callers build a presenter directly from ready values without going through providers.
    return new LoginPresenter(view, isAccountSwitch);
  }
}
