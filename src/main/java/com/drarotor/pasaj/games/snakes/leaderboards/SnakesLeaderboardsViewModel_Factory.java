/*
 * Dagger factory for SnakesLeaderboardsViewModel, which takes its SnakesLeaderboardsRepository
 * from a provider. get resolves the repository and calls newInstance, which runs the view model
 * constructor, so each get returns a new view model. Keeping a single instance per screen is up to
 * the caller.
 */
package com.drarotor.pasaj.games.snakes.leaderboards;

import com.drarotor.pasaj.games.snakes.leaderboards.repository.SnakesLeaderboardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesLeaderboardsViewModel_Factory implements Factory<SnakesLeaderboardsViewModel> {
  private final Provider<SnakesLeaderboardsRepository> repositoryProvider;

  private SnakesLeaderboardsViewModel_Factory(
      Provider<SnakesLeaderboardsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesLeaderboardsViewModel get() {
    // The repository is looked up on each call, not held from construction.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesLeaderboardsViewModel_Factory create(
      Provider<SnakesLeaderboardsRepository> repositoryProvider) {
    return new SnakesLeaderboardsViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable on its own with a repository already in hand, without a provider.
   */
  public static SnakesLeaderboardsViewModel newInstance(SnakesLeaderboardsRepository repository) {
    return new SnakesLeaderboardsViewModel(repository);
  }
}
