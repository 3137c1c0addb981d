/*
 * Produces SnakesClassSelectionViewModel objects for Dagger, each built around a repository taken
 * from the provider handed to create.
 */
package com.drarotor.pasaj.games.snakes.game.cls;

import com.drarotor.pasaj.games.snakes.game.cls.repository.SnakesClassSelectionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesClassSelectionViewModel_Factory implements Factory<SnakesClassSelectionViewModel> {
  private final Provider<SnakesClassSelectionRepository> repositoryProvider;

  private SnakesClassSelectionViewModel_Factory(
      Provider<SnakesClassSelectionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesClassSelectionViewModel get() {
    // A new view model is created on every get call; the factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesClassSelectionViewModel_Factory create(
      Provider<SnakesClassSelectionRepository> repositoryProvider) {
    return new SnakesClassSelectionViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds a view model from a given repository without going through any provider, which is also
   * how get constructs one.
   */
  public static SnakesClassSelectionViewModel newInstance(
      SnakesClassSelectionRepository repository) {
    return new SnakesClassSelectionViewModel(repository);
  }
}
