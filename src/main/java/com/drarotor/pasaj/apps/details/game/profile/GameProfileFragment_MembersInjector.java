/*
 * A Dagger members injector for GameProfileFragment. injectMembers takes a presenter from the
 * provider and hands it to injectMPresenter, which writes the fragment's package-private
 * mPresenter field. injectMPresenter can also be called on its own with any presenter.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GameProfileFragment_MembersInjector implements MembersInjector<GameProfileFragment> {
  private final Provider<GameProfilePresenter> mPresenterProvider;

  private GameProfileFragment_MembersInjector(Provider<GameProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameProfileFragment> create(
      Provider<GameProfilePresenter> mPresenterProvider) {
    return new GameProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameProfileFragment instance) {
    // Asks the provider on each call, so whether fragments share a presenter depends on how that
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment.mPresenter")
  public static void injectMPresenter(GameProfileFragment instance,
      GameProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
