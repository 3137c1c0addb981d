/*
 * A Dagger factory for BingoLeaderboardsViewModel. create wraps a BingoLeaderboardsRepository
 * provider, and get fetches a repository and hands it to newInstance.
 */
package com.drarotor.pasaj.games.bingo.leaderboards;

import com.drarotor.pasaj.games.bingo.leaderboards.repository.BingoLeaderboardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BingoLeaderboardsViewModel_Factory implements Factory<BingoLeaderboardsViewModel> {
  private final Provider<BingoLeaderboardsRepository> repositoryProvider;

  private BingoLeaderboardsViewModel_Factory(
      Provider<BingoLeaderboardsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BingoLeaderboardsViewModel get() {
    // Each call builds a new view model. The repository comes from the provider on each call, so
    // it is shared only if that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static BingoLeaderboardsViewModel_Factory create(
      Provider<BingoLeaderboardsRepository> repositoryProvider) {
    return new BingoLeaderboardsViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository passed in directly, without a provider.
   */
  public static BingoLeaderboardsViewModel newInstance(BingoLeaderboardsRepository repository) {
    return new BingoLeaderboardsViewModel(repository);
  }
}
