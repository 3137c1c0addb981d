/*
 * Supplies MinerPresenter to the graph. get() fetches the MinerFragment from a provider and passes
 * it, with FragmentPresenterBindersModule, to the static minerPresenter, which calls the module
 * and null-checks the outcome.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.miner.MinerPresenter;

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
public final class FragmentPresenterBindersModule_MinerPresenterFactory implements Factory<MinerPresenter> {
  private final FragmentPresenterBindersModule module;

  // Queried on every get(), so the presenter always receives the fragment the provider currently
  // returns.
  private final Provider<MinerFragment> fragmentProvider;

  private FragmentPresenterBindersModule_MinerPresenterFactory(
      FragmentPresenterBindersModule module, Provider<MinerFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MinerPresenter get() {
    // No caching is done here, so repeated calls each invoke the module's minerPresenter again.
    return minerPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_MinerPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<MinerFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_MinerPresenterFactory(module, fragmentProvider);
  }

  public static MinerPresenter minerPresenter(FragmentPresenterBindersModule instance,
      MinerFragment fragment) {
    // A null presenter from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.minerPresenter(fragment));
  }
}
