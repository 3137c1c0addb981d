/*
 * Dagger factory that builds a BattleshipGamePresenter from a contract view and game info. get
 * pulls one value from each provider and hands both to newInstance, so every call builds a new
 * presenter. create wraps the two providers. newInstance can also be called directly with ready
 * values.
 */
package com.drarotor.pasaj.games.battleship.game;

import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class BattleshipGamePresenter_Factory implements Factory<BattleshipGamePresenter> {
  private final Provider<BattleshipGameContract.View> viewProvider;

  private final Provider<BattleshipGameInfo> infoProvider;

  private BattleshipGamePresenter_Factory(Provider<BattleshipGameContract.View> viewProvider,
      Provider<BattleshipGameInfo> infoProvider) {
    this.viewProvider = viewProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public BattleshipGamePresenter get() {
    // The view provider is read first, then the info provider, and both run before the presenter
    // constructor.
    return newInstance(viewProvider.get(), infoProvider.get());
  }

  public static BattleshipGamePresenter_Factory create(
      Provider<BattleshipGameContract.View> viewProvider,
      Provider<BattleshipGameInfo> infoProvider) {
    return new BattleshipGamePresenter_Factory(viewProvider, infoProvider);
  }

  public static BattleshipGamePresenter newInstance(BattleshipGameContract.View view,
      BattleshipGameInfo info) {
    return new BattleshipGamePresenter(view, info);
  }
}
