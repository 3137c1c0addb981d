/*
 * Fills the fragment's mPresenter field from a provider. create wraps the provider, and
 * injectMembers asks it for a presenter on every call. The static injectMPresenter does the
 * assignment, which works because the field is package-private and this class is in the same
 * package.
 */
package com.drarotor.pasaj.market.coin.earn;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EarnCoinsFragment_MembersInjector implements MembersInjector<EarnCoinsFragment> {
  private final Provider<EarnCoinsPresenter> mPresenterProvider;

  private EarnCoinsFragment_MembersInjector(Provider<EarnCoinsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EarnCoinsFragment> create(
      Provider<EarnCoinsPresenter> mPresenterProvider) {
    return new EarnCoinsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EarnCoinsFragment instance) {
    // A presenter is fetched on each injection, so whether instances are shared depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment.mPresenter")
  public static void injectMPresenter(EarnCoinsFragment instance,
      EarnCoinsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
