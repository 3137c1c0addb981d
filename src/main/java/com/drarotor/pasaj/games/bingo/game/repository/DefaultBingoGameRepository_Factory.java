/*
 * A Dagger factory for DefaultBingoGameRepository. create stores a BingoHubService provider, and
 * each get fetches a hub and passes it through newInstance to the repository's constructor.
 */
package com.drarotor.pasaj.games.bingo.game.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultBingoGameRepository_Factory implements Factory<DefaultBingoGameRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoGameRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoGameRepository get() {
    // A new repository is built on every call; only the hub instance can be shared, depending on
    // the provider's scope.
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoGameRepository_Factory create(Provider<BingoHubService> hubProvider) {
    return new DefaultBingoGameRepository_Factory(hubProvider);
  }

  public static DefaultBingoGameRepository newInstance(BingoHubService hub) {
    return new DefaultBingoGameRepository(hub);
  }
}
