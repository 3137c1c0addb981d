/*
 * Builds SnakesGameViewModel instances for Dagger from a repository provider; create is the only
 * way to obtain the factory, since its constructor is private.
 */
package com.drarotor.pasaj.games.snakes.game;

import com.drarotor.pasaj.games.snakes.game.repository.SnakesGameRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesGameViewModel_Factory implements Factory<SnakesGameViewModel> {
  private final Provider<SnakesGameRepository> repositoryProvider;

  private SnakesGameViewModel_Factory(Provider<SnakesGameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesGameViewModel get() {
    // Each get call asks the provider for a repository and constructs a new view model, so whether
    // the repository is shared rests on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesGameViewModel_Factory create(
      Provider<SnakesGameRepository> repositoryProvider) {
    return new SnakesGameViewModel_Factory(repositoryProvider);
  }

  public static SnakesGameViewModel newInstance(SnakesGameRepository repository) {
    return new SnakesGameViewModel(repository);
  }
}
