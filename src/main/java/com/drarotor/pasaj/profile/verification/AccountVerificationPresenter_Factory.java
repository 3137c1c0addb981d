/*
 * Dagger factory for AccountVerificationPresenter: each get call takes a view from the provider
 * and builds a new presenter through newInstance, which can also be called directly with a view.
 */
package com.drarotor.pasaj.profile.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountVerificationPresenter_Factory implements Factory<AccountVerificationPresenter> {
  private final Provider<AccountVerificationContract.View> viewProvider;

  private AccountVerificationPresenter_Factory(
      Provider<AccountVerificationContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public AccountVerificationPresenter get() {
    // The view is fetched from the provider on every get, and each call yields a new presenter.
    return newInstance(viewProvider.get());
  }

  public static AccountVerificationPresenter_Factory create(
      Provider<AccountVerificationContract.View> viewProvider) {
    return new AccountVerificationPresenter_Factory(viewProvider);
  }

  public static AccountVerificationPresenter newInstance(AccountVerificationContract.View view) {
    return new AccountVerificationPresenter(view);
  }
}
