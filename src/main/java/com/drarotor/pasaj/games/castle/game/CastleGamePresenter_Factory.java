/*
 * Dagger factory that builds a CastleGamePresenter. get asks the view provider for a
 * CastleGameContract.View and passes it to the presenter's constructor through newInstance.
 */
package com.drarotor.pasaj.games.castle.game;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CastleGamePresenter_Factory implements Factory<CastleGamePresenter> {
  private final Provider<CastleGameContract.View> viewProvider;

  private CastleGamePresenter_Factory(Provider<CastleGameContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public CastleGamePresenter get() {
    // Nothing is cached here: each get call asks the view provider again and builds a new
    // presenter.
    return newInstance(viewProvider.get());
  }

  public static CastleGamePresenter_Factory create(Provider<CastleGameContract.View> viewProvider) {
    return new CastleGamePresenter_Factory(viewProvider);
  }

  public static CastleGamePresenter newInstance(CastleGameContract.View view) {
    return new CastleGamePresenter(view);
  }
}
