/*
 * Dagger factory for the default bingo profile repository, fed by a provider of the bingo hub
 * service. create is the only way to build the factory. Each get takes a hub from the provider at
 * call time and hands it to newInstance, which returns a new repository around it.
 */
package com.drarotor.pasaj.games.bingo.profile.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DefaultBingoProfileRepository_Factory implements Factory<DefaultBingoProfileRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoProfileRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoProfileRepository get() {
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoProfileRepository_Factory create(Provider<BingoHubService> hubProvider) {
    return new DefaultBingoProfileRepository_Factory(hubProvider);
  }

  public static DefaultBingoProfileRepository newInstance(BingoHubService hub) {
    return new DefaultBingoProfileRepository(hub);
  }
}
