/*
 * Dagger members injector that sets the fragment's presenter field. injectMembers asks the
 * provider for a presenter on each call and assigns it through the static injectPresenter. That
 * method writes the field directly, so the field cannot be private. Instances come only from
 * create, since the constructor is private.
 */
package com.drarotor.pasaj.games.battleship.game;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BattleshipGameFragment_MembersInjector implements MembersInjector<BattleshipGameFragment> {
  private final Provider<BattleshipGameContract.Presenter> presenterProvider;

  private BattleshipGameFragment_MembersInjector(
      Provider<BattleshipGameContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BattleshipGameFragment> create(
      Provider<BattleshipGameContract.Presenter> presenterProvider) {
    return new BattleshipGameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BattleshipGameFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment.presenter")
  public static void injectPresenter(BattleshipGameFragment instance,
      BattleshipGameContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
