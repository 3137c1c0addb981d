/*
 * Dagger factory for DefaultBingoFindOpponentsRepository. It captures a BingoHubService provider
 * in create, and on get it asks that provider for a hub and passes the hub to the repository
 * constructor through newInstance.
 */
package com.drarotor.pasaj.games.bingo.game.find.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultBingoFindOpponentsRepository_Factory implements Factory<DefaultBingoFindOpponentsRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoFindOpponentsRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoFindOpponentsRepository get() {
    // A new repository is constructed on every call; a single shared instance would have to come
    // from scoping around this factory, not from it.
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoFindOpponentsRepository_Factory create(
      Provider<BingoHubService> hubProvider) {
    return new DefaultBingoFindOpponentsRepository_Factory(hubProvider);
  }

  public static DefaultBingoFindOpponentsRepository newInstance(BingoHubService hub) {
    return new DefaultBingoFindOpponentsRepository(hub);
  }
}
