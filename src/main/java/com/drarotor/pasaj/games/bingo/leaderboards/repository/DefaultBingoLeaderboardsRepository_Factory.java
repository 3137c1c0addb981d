/*
 * Dagger factory for the default bingo leaderboards repository, built from a provider of the bingo
 * hub service. The constructor is private, so code obtains the factory through create. Each call
 * to get asks the provider for a hub at that moment and hands it to newInstance, which calls the
 * repository constructor, so every get produces a separate repository.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DefaultBingoLeaderboardsRepository_Factory implements Factory<DefaultBingoLeaderboardsRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoLeaderboardsRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoLeaderboardsRepository get() {
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoLeaderboardsRepository_Factory create(Provider<BingoHubService> hubProvider) {
    return new DefaultBingoLeaderboardsRepository_Factory(hubProvider);
  }

  public static DefaultBingoLeaderboardsRepository newInstance(BingoHubService hub) {
    return new DefaultBingoLeaderboardsRepository(hub);
  }
}
