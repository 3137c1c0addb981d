/*
 * Supplies CastleInvasionsViewModel to Dagger in the invasions package, built from a
 * CastleGameRepository provider. Calling get asks the provider for a repository and constructs the
 * view model through newInstance; newInstance alone builds one directly from a repository, without
 * any provider.
 */
package com.drarotor.pasaj.games.castle.invasions;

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
    // Both the repository lookup and the construction happen on each call, with nothing cached
    // here.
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
