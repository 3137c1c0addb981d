/*
 * A Dagger factory for GameProfilePresenter. get takes a view from the provider each time and
 * builds the presenter through newInstance. newInstance can also be called directly with a view.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GameProfilePresenter_Factory implements Factory<GameProfilePresenter> {
  private final Provider<GameProfileContract.View> viewProvider;

  private GameProfilePresenter_Factory(Provider<GameProfileContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public GameProfilePresenter get() {
    // Nothing is cached here. Each call makes a new presenter, and with it a new
    // GameProfileRequest.
    return newInstance(viewProvider.get());
  }

  public static GameProfilePresenter_Factory create(Provider<GameProfileContract.View> viewProvider) {
    return new GameProfilePresenter_Factory(viewProvider);
  }

  public static GameProfilePresenter newInstance(GameProfileContract.View view) {
    return new GameProfilePresenter(view);
  }
}
