/*
 * Dagger factory for CastleBattlesViewModel, backed by a provider of the castle game repository.
 * Since the constructor is private, create makes the factory. Every get resolves the repository at
 * call time and passes it to newInstance, which returns a fresh view model.
 */
package com.drarotor.pasaj.games.castle.battles;

import com.drarotor.pasaj.games.castle.repository.CastleGameRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CastleBattlesViewModel_Factory implements Factory<CastleBattlesViewModel> {
  private final Provider<CastleGameRepository> repositoryProvider;

  private CastleBattlesViewModel_Factory(Provider<CastleGameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CastleBattlesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CastleBattlesViewModel_Factory create(
      Provider<CastleGameRepository> repositoryProvider) {
    return new CastleBattlesViewModel_Factory(repositoryProvider);
  }

  public static CastleBattlesViewModel newInstance(CastleGameRepository repository) {
    return new CastleBattlesViewModel(repository);
  }
}
