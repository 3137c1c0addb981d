/*
 * A Dagger factory that builds DefaultBingoFriendlyGameUsersRepository from a BingoHubService
 * provider. create wraps the provider, and each get pulls a hub from it and hands it to
 * newInstance, which builds a new repository.
 */
package com.drarotor.pasaj.games.bingo.game.friendly.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultBingoFriendlyGameUsersRepository_Factory implements Factory<DefaultBingoFriendlyGameUsersRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoFriendlyGameUsersRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoFriendlyGameUsersRepository get() {
    // The provider is asked for a hub on every call, so whether repositories share one hub depends
    // on how that provider is scoped.
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoFriendlyGameUsersRepository_Factory create(
      Provider<BingoHubService> hubProvider) {
    return new DefaultBingoFriendlyGameUsersRepository_Factory(hubProvider);
  }

  /**
   * Builds the repository from a hub passed in directly, skipping the provider.
   */
  public static DefaultBingoFriendlyGameUsersRepository newInstance(BingoHubService hub) {
    return new DefaultBingoFriendlyGameUsersRepository(hub);
  }
}
