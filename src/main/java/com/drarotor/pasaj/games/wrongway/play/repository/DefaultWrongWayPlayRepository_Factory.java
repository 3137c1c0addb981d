/*
 * Dagger factory that builds DefaultWrongWayPlayRepository from a WrongWayHubService provider.
 * create wraps the provider; get asks it for a hub on each call and hands that hub to newInstance,
 * which runs the repository constructor.
 */
package com.drarotor.pasaj.games.wrongway.play.repository;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultWrongWayPlayRepository_Factory implements Factory<DefaultWrongWayPlayRepository> {
  private final Provider<WrongWayHubService> hubProvider;

  private DefaultWrongWayPlayRepository_Factory(Provider<WrongWayHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultWrongWayPlayRepository get() {
    // Nothing is cached here, so each get call builds a new repository; whether the hub is shared
    // depends on the provider's scope.
    return newInstance(hubProvider.get());
  }

  public static DefaultWrongWayPlayRepository_Factory create(
      Provider<WrongWayHubService> hubProvider) {
    return new DefaultWrongWayPlayRepository_Factory(hubProvider);
  }

  public static DefaultWrongWayPlayRepository newInstance(WrongWayHubService hub) {
    return new DefaultWrongWayPlayRepository(hub);
  }
}
