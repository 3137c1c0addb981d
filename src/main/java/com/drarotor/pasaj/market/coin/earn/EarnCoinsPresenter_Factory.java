/*
 * Builds EarnCoinsPresenter instances from a view provider. get asks the provider for a view and
 * constructs a new presenter on each call. The static newInstance builds one from a view the
 * caller already has.
 */
package com.drarotor.pasaj.market.coin.earn;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EarnCoinsPresenter_Factory implements Factory<EarnCoinsPresenter> {
  /**
   * Read on every get, so each presenter receives whatever view the provider returns at that
   * moment.
   */
  private final Provider<EarnCoinsContract.View> viewProvider;

  private EarnCoinsPresenter_Factory(Provider<EarnCoinsContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EarnCoinsPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static EarnCoinsPresenter_Factory create(
      Provider<EarnCoinsContract.View> viewProvider) {
    return new EarnCoinsPresenter_Factory(viewProvider);
  }

  public static EarnCoinsPresenter newInstance(EarnCoinsContract.View view) {
    return new EarnCoinsPresenter(view);
  }
}
