/*
 * Performs Dagger field injection for CastleGameFragment. injectMembers takes a presenter from the
 * held provider and assigns it to the fragment's presenter field through the static
 * injectPresenter.
 */
package com.drarotor.pasaj.games.castle.game;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CastleGameFragment_MembersInjector implements MembersInjector<CastleGameFragment> {
  private final Provider<CastleGamePresenter> presenterProvider;

  private CastleGameFragment_MembersInjector(Provider<CastleGamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CastleGameFragment> create(
      Provider<CastleGamePresenter> presenterProvider) {
    return new CastleGameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CastleGameFragment instance) {
    // Calls get on every injection, so whether the fragment receives a new presenter or a shared
    // one depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.castle.game.CastleGameFragment.presenter")
  public static void injectPresenter(CastleGameFragment instance, CastleGamePresenter presenter) {
    instance.presenter = presenter;
  }
}
