/*
 * Builds SnakesFindOpponentsViewModel instances for Dagger from a repository provider. get() pulls
 * a repository and passes it to newInstance, which calls the constructor. create only stores the
 * provider and builds nothing. Each get() makes a new view model, while whether repositories are
 * shared depends on how the provider is scoped.
 */
package com.drarotor.pasaj.games.snakes.game.find;

import com.drarotor.pasaj.games.snakes.game.find.repository.SnakesFindOpponentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesFindOpponentsViewModel_Factory implements Factory<SnakesFindOpponentsViewModel> {
  private final Provider<SnakesFindOpponentsRepository> repositoryProvider;

  private SnakesFindOpponentsViewModel_Factory(
      Provider<SnakesFindOpponentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesFindOpponentsViewModel get() {
    // The repository is fetched on every call, never held by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesFindOpponentsViewModel_Factory create(
      Provider<SnakesFindOpponentsRepository> repositoryProvider) {
    return new SnakesFindOpponentsViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the view model without any
   * provider.
   */
  public static SnakesFindOpponentsViewModel newInstance(SnakesFindOpponentsRepository repository) {
    return new SnakesFindOpponentsViewModel(repository);
  }
}
