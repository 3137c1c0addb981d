/*
 * Dagger factory for CastleViewModel. Each get call takes a CastleGameRepository from its provider
 * and hands it to the view model's constructor. newInstance performs the same construction without
 * a provider, for callers that already hold a repository.
 */
package com.drarotor.pasaj.games.castle.game;

import com.drarotor.pasaj.games.castle.repository.CastleGameRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CastleViewModel_Factory implements Factory<CastleViewModel> {
  private final Provider<CastleGameRepository> repositoryProvider;

  private CastleViewModel_Factory(Provider<CastleGameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CastleViewModel get() {
    // Each call yields a new view model instance.
    return newInstance(repositoryProvider.get());
  }

  public static CastleViewModel_Factory create(
      Provider<CastleGameRepository> repositoryProvider) {
    return new CastleViewModel_Factory(repositoryProvider);
  }

  public static CastleViewModel newInstance(CastleGameRepository repository) {
    return new CastleViewModel(repository);
  }
}
