/*
 * Dagger-generated member injector for the coin packs fragment: create wraps a presenter provider,
 * and injectMembers takes one presenter from it and writes it straight into the fragment's
 * mPresenter field.
 */
package com.drarotor.pasaj.market.coin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CoinPacksFragment_MembersInjector implements MembersInjector<CoinPacksFragment> {
  private final Provider<CoinPacksPresenter> mPresenterProvider;

  private CoinPacksFragment_MembersInjector(
      Provider<CoinPacksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CoinPacksFragment> create(
      Provider<CoinPacksPresenter> mPresenterProvider) {
    return new CoinPacksFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CoinPacksFragment instance) {
    // Each injection calls get again, so whether fragments share a presenter depends on the
    // provider's binding, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.market.coin.CoinPacksFragment.mPresenter")
  public static void injectMPresenter(CoinPacksFragment instance,
      CoinPacksPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
