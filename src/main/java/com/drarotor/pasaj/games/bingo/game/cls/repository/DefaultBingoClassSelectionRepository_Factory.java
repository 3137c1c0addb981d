/*
 * Dagger factory for DefaultBingoClassSelectionRepository. create captures a BingoHubService
 * provider, and get asks it for a hub and hands that hub to the repository constructor through
 * newInstance.
 */
package com.drarotor.pasaj.games.bingo.game.cls.repository;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultBingoClassSelectionRepository_Factory implements Factory<DefaultBingoClassSelectionRepository> {
  private final Provider<BingoHubService> hubProvider;

  private DefaultBingoClassSelectionRepository_Factory(Provider<BingoHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public DefaultBingoClassSelectionRepository get() {
    // Every get builds a fresh repository, so any sharing of one instance must come from scoping
    // outside this class. The hub is whatever the provider returns at that moment.
    return newInstance(hubProvider.get());
  }

  public static DefaultBingoClassSelectionRepository_Factory create(
      Provider<BingoHubService> hubProvider) {
    return new DefaultBingoClassSelectionRepository_Factory(hubProvider);
  }

  public static DefaultBingoClassSelectionRepository newInstance(BingoHubService hub) {
    return new DefaultBingoClassSelectionRepository(hub);
  }
}
