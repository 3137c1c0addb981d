/*
 * Creates DefaultCastleGameRepository for Dagger from a provider of CastleHubService. get looks up
 * the hub service and forwards it to newInstance, which runs the constructor; create builds the
 * factory around the provider, since the constructor is private.
 */
package com.drarotor.pasaj.games.castle.repository;

import com.drarotor.pasaj.messaging.request.model.service.castle.CastleHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultCastleGameRepository_Factory implements Factory<DefaultCastleGameRepository> {
  private final Provider<CastleHubService> hubProvider;

  private DefaultCastleGameRepository_Factory(Provider<CastleHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultCastleGameRepository get() {
    // Each call yields a separate repository object; any single-instance reuse has to come from
    // outside this class.
    return newInstance(hubProvider.get());
  }

  public static DefaultCastleGameRepository_Factory create(Provider<CastleHubService> hubProvider) {
    return new DefaultCastleGameRepository_Factory(hubProvider);
  }

  public static DefaultCastleGameRepository newInstance(CastleHubService hub) {
    return new DefaultCastleGameRepository(hub);
  }
}
