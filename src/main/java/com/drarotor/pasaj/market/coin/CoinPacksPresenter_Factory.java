/*
 * Dagger-generated factory that builds a coin packs presenter from a view taken from its provider
 * on each get call.
 */
package com.drarotor.pasaj.market.coin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoinPacksPresenter_Factory implements Factory<CoinPacksPresenter> {
  private final Provider<CoinPacksContract.View> viewProvider;

  private CoinPacksPresenter_Factory(Provider<CoinPacksContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public CoinPacksPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static CoinPacksPresenter_Factory create(Provider<CoinPacksContract.View> viewProvider) {
    return new CoinPacksPresenter_Factory(viewProvider);
  }

  /**
   * Static entry point that builds the presenter directly with no provider; each call constructs a
   * new presenter.
   */
  public static CoinPacksPresenter newInstance(CoinPacksContract.View view) {
    return new CoinPacksPresenter(view);
  }
}
