/*
 * Creates SnakesFriendlyGameUsersViewModel objects for Dagger from a repository provider. get()
 * resolves the repository and forwards it to newInstance, which calls the view model constructor.
 * create only records the provider. Each call to get() returns a new view model, and the
 * repository it wraps comes from whatever the provider yields.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

import com.drarotor.pasaj.games.snakes.game.friendly.repository.SnakesFriendlyGameUsersRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesFriendlyGameUsersViewModel_Factory implements Factory<SnakesFriendlyGameUsersViewModel> {
  private final Provider<SnakesFriendlyGameUsersRepository> repositoryProvider;

  private SnakesFriendlyGameUsersViewModel_Factory(
      Provider<SnakesFriendlyGameUsersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesFriendlyGameUsersViewModel get() {
    // The repository is resolved when get() is called, not when create() runs.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesFriendlyGameUsersViewModel_Factory create(
      Provider<SnakesFriendlyGameUsersRepository> repositoryProvider) {
    return new SnakesFriendlyGameUsersViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so the view model can be built by hand from an existing repository without going
   * through a provider.
   */
  public static SnakesFriendlyGameUsersViewModel newInstance(
      SnakesFriendlyGameUsersRepository repository) {
    return new SnakesFriendlyGameUsersViewModel(repository);
  }
}
