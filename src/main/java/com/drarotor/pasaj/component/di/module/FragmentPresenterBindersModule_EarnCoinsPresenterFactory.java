/*
 * Builds EarnCoinsPresenter instances for injection. On each request it passes an
 * EarnCoinsFragment, taken from a provider, to the module's earnCoinsPresenter method.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_EarnCoinsPresenterFactory implements Factory<EarnCoinsPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<EarnCoinsFragment> fragmentProvider;

  // The constructor is private, so create() is the only way to obtain this factory, and neither
  // argument is checked when it is stored.
  private FragmentPresenterBindersModule_EarnCoinsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<EarnCoinsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EarnCoinsPresenter get() {
    // Each call reads fragmentProvider again and invokes the module again, and no presenter is
    // held between calls.
    return earnCoinsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_EarnCoinsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<EarnCoinsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_EarnCoinsPresenterFactory(module, fragmentProvider);
  }

  // Static entry point for callers that already hold the fragment. A null presenter from the
  // module triggers a NullPointerException.
  public static EarnCoinsPresenter earnCoinsPresenter(FragmentPresenterBindersModule instance,
      EarnCoinsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.earnCoinsPresenter(fragment));
  }
}
