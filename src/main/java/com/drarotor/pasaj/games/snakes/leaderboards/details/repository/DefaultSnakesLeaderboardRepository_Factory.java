/*
 * Dagger factory that creates DefaultSnakesLeaderboardRepository objects from a SnakesHubService
 * provider. create wraps the provider, and get asks it for a hub and passes that to newInstance.
 * Every call constructs a new repository, and whether they share one hub depends on the provider.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesLeaderboardRepository_Factory implements Factory<DefaultSnakesLeaderboardRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesLeaderboardRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesLeaderboardRepository get() {
    // The hub is resolved lazily, on each request and not at construction.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesLeaderboardRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesLeaderboardRepository_Factory(hubProvider);
  }

  /**
   * Can be called directly with a hub, without going through a provider.
   */
  public static DefaultSnakesLeaderboardRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesLeaderboardRepository(hub);
  }
}
