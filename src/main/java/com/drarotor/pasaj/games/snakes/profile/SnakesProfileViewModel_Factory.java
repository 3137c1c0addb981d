/*
 * Dagger factory that builds a SnakesProfileViewModel from a SnakesProfileRepository. create wraps
 * the repository provider, and each get fetches a repository and returns a view model built by
 * newInstance.
 */
package com.drarotor.pasaj.games.snakes.profile;

import com.drarotor.pasaj.games.snakes.profile.repository.SnakesProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesProfileViewModel_Factory implements Factory<SnakesProfileViewModel> {
  private final Provider<SnakesProfileRepository> repositoryProvider;

  private SnakesProfileViewModel_Factory(Provider<SnakesProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesProfileViewModel get() {
    // Keeps no cache, so every get yields a new view model instance.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesProfileViewModel_Factory create(
      Provider<SnakesProfileRepository> repositoryProvider) {
    return new SnakesProfileViewModel_Factory(repositoryProvider);
  }

  /**
   * Used by get, and callable directly with any repository.
   */
  public static SnakesProfileViewModel newInstance(SnakesProfileRepository repository) {
    return new SnakesProfileViewModel(repository);
  }
}
