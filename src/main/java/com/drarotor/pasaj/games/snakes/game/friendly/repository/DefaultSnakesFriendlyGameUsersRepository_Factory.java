/*
 * Dagger factory that builds a DefaultSnakesFriendlyGameUsersRepository from a SnakesHubService
 * supplied by a provider. create wraps the provider, and each get asks it for a hub and passes
 * that to newInstance. Whether the hub is shared between repositories depends on the provider
 * behind it, not on this class.
 */
package com.drarotor.pasaj.games.snakes.game.friendly.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesFriendlyGameUsersRepository_Factory implements Factory<DefaultSnakesFriendlyGameUsersRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesFriendlyGameUsersRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesFriendlyGameUsersRepository get() {
    // The hub is fetched on every call, not once at construction, so each call builds a new
    // repository.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesFriendlyGameUsersRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesFriendlyGameUsersRepository_Factory(hubProvider);
  }

  /**
   * Can be called directly with an already obtained hub, without going through a provider.
   */
  public static DefaultSnakesFriendlyGameUsersRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesFriendlyGameUsersRepository(hub);
  }
}
