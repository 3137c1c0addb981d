/*
 * Builds a CoinPacksPresenter for Dagger. get takes a CoinPacksFragment from fragmentProvider and
 * passes it, with the module, to coinPacksPresenter, which calls the module's method and checks
 * for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.CoinPacksPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_CoinPacksPresenterFactory implements Factory<CoinPacksPresenter> {
  private final FragmentPresenterBindersModule module;

  /**
   * Queried on each get call rather than once, so the fragment used is the one the provider yields
   * at that moment.
   */
  private final Provider<CoinPacksFragment> fragmentProvider;

  private FragmentPresenterBindersModule_CoinPacksPresenterFactory(
      FragmentPresenterBindersModule module, Provider<CoinPacksFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CoinPacksPresenter get() {
    return coinPacksPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_CoinPacksPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<CoinPacksFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_CoinPacksPresenterFactory(module, fragmentProvider);
  }

  public static CoinPacksPresenter coinPacksPresenter(FragmentPresenterBindersModule instance,
      CoinPacksFragment fragment) {
    // checkNotNullFromProvides passes a non-null presenter through and throws NullPointerException
    // on null.
    return Preconditions.checkNotNullFromProvides(instance.coinPacksPresenter(fragment));
  }
}
