/*
 * Dagger factory that builds a DefaultSnakesProfileRepository from a SnakesHubService. create
 * wraps the service provider, and each get fetches a service and passes it to newInstance.
 */
package com.drarotor.pasaj.games.snakes.profile.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesProfileRepository_Factory implements Factory<DefaultSnakesProfileRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesProfileRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesProfileRepository get() {
    // Keeps no cache, so each call constructs a separate repository.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesProfileRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesProfileRepository_Factory(hubProvider);
  }

  /**
   * Used by get, and callable directly with any hub service.
   */
  public static DefaultSnakesProfileRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesProfileRepository(hub);
  }
}
