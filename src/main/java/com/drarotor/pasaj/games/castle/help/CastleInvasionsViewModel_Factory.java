/*
 * Builds CastleInvasionsViewModel instances for Dagger from a provider of CastleGameRepository.
 * get pulls a repository from the provider and passes it to newInstance, which calls the
 * constructor; create is the only way to build this factory since its constructor is private.
 */
package com.drarotor.pasaj.games.castle.help;

import com.drarotor.pasaj.games.castle.repository.CastleGameRepository;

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
public final class CastleInvasionsViewModel_Factory implements Factory<CastleInvasionsViewModel> {
  private final Provider<CastleGameRepository> repositoryProvider;

  private CastleInvasionsViewModel_Factory(
      Provider<CastleGameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CastleInvasionsViewModel get() {
    // No instance is kept, so every get call returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static CastleInvasionsViewModel_Factory create(
      Provider<CastleGameRepository> repositoryProvider) {
    return new CastleInvasionsViewModel_Factory(repositoryProvider);
  }

  public static CastleInvasionsViewModel newInstance(CastleGameRepository repository) {
    return new CastleInvasionsViewModel(repository);
  }
}
