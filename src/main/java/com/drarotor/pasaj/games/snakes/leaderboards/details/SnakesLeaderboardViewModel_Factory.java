/*
 * Dagger factory for SnakesLeaderboardViewModel that draws a SnakesLeaderboardRepository from its
 * provider. create stores the provider, and get resolves a repository and passes it to
 * newInstance, which calls the view model constructor. No instance is kept here, so two get calls
 * give two separate view models.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details;

import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.SnakesLeaderboardRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnakesLeaderboardViewModel_Factory implements Factory<SnakesLeaderboardViewModel> {
  private final Provider<SnakesLeaderboardRepository> repositoryProvider;

  private SnakesLeaderboardViewModel_Factory(
      Provider<SnakesLeaderboardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SnakesLeaderboardViewModel get() {
    // The provider lookup happens per call, so the repository given to each view model depends on
    // the provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static SnakesLeaderboardViewModel_Factory create(
      Provider<SnakesLeaderboardRepository> repositoryProvider) {
    return new SnakesLeaderboardViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model straight from a repository the caller already holds.
   */
  public static SnakesLeaderboardViewModel newInstance(SnakesLeaderboardRepository repository) {
    return new SnakesLeaderboardViewModel(repository);
  }
}
