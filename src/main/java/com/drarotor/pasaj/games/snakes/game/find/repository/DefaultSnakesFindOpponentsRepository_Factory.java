/*
 * Builds DefaultSnakesFindOpponentsRepository instances for Dagger. get() fetches a
 * SnakesHubService from the stored provider and hands it to newInstance, which calls the
 * constructor. create only wraps the provider. Each get() yields a new repository object.
 */
package com.drarotor.pasaj.games.snakes.game.find.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesFindOpponentsRepository_Factory implements Factory<DefaultSnakesFindOpponentsRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesFindOpponentsRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesFindOpponentsRepository get() {
    // The provider is queried on every call, so the hub instance follows that provider's scoping.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesFindOpponentsRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesFindOpponentsRepository_Factory(hubProvider);
  }

  /**
   * Static, so a caller holding a hub can build the repository directly without a provider.
   */
  public static DefaultSnakesFindOpponentsRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesFindOpponentsRepository(hub);
  }
}
