/*
 * Builds DefaultWrongWayLobbyRepository objects for Dagger. The create method wraps a provider of
 * WrongWayHubService, and each get call asks that provider for a hub and passes it to newInstance,
 * which calls the constructor. Nothing is cached here, so each get builds a new repository.
 */
package com.drarotor.pasaj.games.wrongway.lobby.repository;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultWrongWayLobbyRepository_Factory implements Factory<DefaultWrongWayLobbyRepository> {
  private final Provider<WrongWayHubService> hubProvider;

  private DefaultWrongWayLobbyRepository_Factory(Provider<WrongWayHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultWrongWayLobbyRepository get() {
    // The hub is also fetched on each call, so whether repositories share a hub depends on the
    // provider given to create.
    return newInstance(hubProvider.get());
  }

  public static DefaultWrongWayLobbyRepository_Factory create(
      Provider<WrongWayHubService> hubProvider) {
    return new DefaultWrongWayLobbyRepository_Factory(hubProvider);
  }

  public static DefaultWrongWayLobbyRepository newInstance(WrongWayHubService hub) {
    return new DefaultWrongWayLobbyRepository(hub);
  }
}
