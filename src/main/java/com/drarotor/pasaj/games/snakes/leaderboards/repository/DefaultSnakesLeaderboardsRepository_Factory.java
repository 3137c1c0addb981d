/*
 * Dagger factory that builds a DefaultSnakesLeaderboardsRepository from a SnakesHubService. create
 * wraps the service provider, and each get asks the provider for a service and builds the
 * repository through newInstance. Whether the service is shared between repositories depends on
 * the provider.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesLeaderboardsRepository_Factory implements Factory<DefaultSnakesLeaderboardsRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesLeaderboardsRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesLeaderboardsRepository get() {
    // Builds a new repository on every call, since this factory keeps no instance of its own.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesLeaderboardsRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesLeaderboardsRepository_Factory(hubProvider);
  }

  /**
   * Used by get, and callable directly with any hub service.
   */
  public static DefaultSnakesLeaderboardsRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesLeaderboardsRepository(hub);
  }
}
