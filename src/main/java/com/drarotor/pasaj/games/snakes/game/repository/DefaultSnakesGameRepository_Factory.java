/*
 * Dagger factory producing DefaultSnakesGameRepository instances. create captures a provider of
 * SnakesHubService, and get resolves it and then hands construction to newInstance. This class
 * caches nothing, so every get returns a new repository.
 */
package com.drarotor.pasaj.games.snakes.game.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesGameRepository_Factory implements Factory<DefaultSnakesGameRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesGameRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesGameRepository get() {
    // The provider is resolved here rather than in the constructor, so the hub lookup waits until
    // a repository is requested.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesGameRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesGameRepository_Factory(hubProvider);
  }

  public static DefaultSnakesGameRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesGameRepository(hub);
  }
}
