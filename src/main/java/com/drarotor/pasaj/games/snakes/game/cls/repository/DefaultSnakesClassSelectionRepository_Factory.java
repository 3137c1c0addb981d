/*
 * Creates DefaultSnakesClassSelectionRepository objects for Dagger from a provider of
 * SnakesHubService, the single dependency passed to the repository's constructor.
 */
package com.drarotor.pasaj.games.snakes.game.cls.repository;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSnakesClassSelectionRepository_Factory implements Factory<DefaultSnakesClassSelectionRepository> {
  private final Provider<SnakesHubService> hubProvider;

  private DefaultSnakesClassSelectionRepository_Factory(Provider<SnakesHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultSnakesClassSelectionRepository get() {
    // Each get pulls a hub service and wraps it in a new repository; whether calls share one hub
    // depends on the provider.
    return newInstance(hubProvider.get());
  }

  public static DefaultSnakesClassSelectionRepository_Factory create(
      Provider<SnakesHubService> hubProvider) {
    return new DefaultSnakesClassSelectionRepository_Factory(hubProvider);
  }

  /**
   * Direct construction path that takes an already obtained hub and bypasses the provider.
   */
  public static DefaultSnakesClassSelectionRepository newInstance(SnakesHubService hub) {
    return new DefaultSnakesClassSelectionRepository(hub);
  }
}
