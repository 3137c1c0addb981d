/*
 * Dagger members injector that fills AccountVerificationFragment.presenter. create wraps a
 * provider, and each injectMembers call takes a presenter from that provider and assigns it
 * through injectPresenter.
 */
package com.drarotor.pasaj.profile.verification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AccountVerificationFragment_MembersInjector
    implements MembersInjector<AccountVerificationFragment> {
  private final Provider<AccountVerificationPresenter> presenterProvider;

  /**
   * Private, so instances come only from create.
   */
  private AccountVerificationFragment_MembersInjector(
      Provider<AccountVerificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountVerificationFragment> create(
      Provider<AccountVerificationPresenter> presenterProvider) {
    return new AccountVerificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountVerificationFragment instance) {
    // The provider is asked on each injection rather than once when the injector is built.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.profile.verification.AccountVerificationFragment.presenter")
  public static void injectPresenter(AccountVerificationFragment instance,
      AccountVerificationPresenter presenter) {
    // A plain field write, so the field cannot be private for this class to reach it.
    instance.presenter = presenter;
  }
}
