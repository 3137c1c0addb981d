/*
 * A Dagger factory for DefaultBingoLeaderboardRepository. create keeps a BingoHubService provider,
 * and get fetches a hub and passes it through newInstance to the constructor.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultBingoLeaderboardRepository_Factory implements Factory<DefaultBingoLeaderboardRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoLeaderboardRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoLeaderboardRepository get() {
    // Each call returns a new repository. The hub is fetched afresh from the provider each time,
    // so any sharing comes from the provider's scope.
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoLeaderboardRepository_Factory create(
      Provider<BingoHubService> hubProvider) {
    return new DefaultBingoLeaderboardRepository_Factory(hubProvider);
  }

  /**
   * Builds the repository from a hub given directly.
   */
  public static DefaultBingoLeaderboardRepository newInstance(BingoHubService hub) {
    return new DefaultBingoLeaderboardRepository(hub);
  }
}
