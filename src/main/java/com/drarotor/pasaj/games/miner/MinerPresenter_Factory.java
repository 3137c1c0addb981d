/*
 * Dagger factory that builds a MinerPresenter from a view taken from a Provider of
 * MinerContract.View.
 */
package com.drarotor.pasaj.games.miner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MinerPresenter_Factory implements Factory<MinerPresenter> {
  private final Provider<MinerContract.View> viewProvider;

  private MinerPresenter_Factory(Provider<MinerContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public MinerPresenter get() {
    // Each get resolves the view again and constructs a new MinerPresenter, because newInstance
    // always uses new.
    return newInstance(viewProvider.get());
  }

  public static MinerPresenter_Factory create(Provider<MinerContract.View> viewProvider) {
    return new MinerPresenter_Factory(viewProvider);
  }

  /**
   * Static entry that builds a presenter from a given view without going through a provider.
   */
  public static MinerPresenter newInstance(MinerContract.View view) {
    return new MinerPresenter(view);
  }
}
