/*
 * A Dagger factory for BingoLeaderboardViewModel. create stores a BingoLeaderboardRepository
 * provider, and get pulls a repository and forwards it to newInstance.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details;

import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.BingoLeaderboardRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BingoLeaderboardViewModel_Factory implements Factory<BingoLeaderboardViewModel> {
  private final Provider<BingoLeaderboardRepository> repositoryProvider;

  private BingoLeaderboardViewModel_Factory(
      Provider<BingoLeaderboardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BingoLeaderboardViewModel get() {
    // A new view model is created on each call. Whether the repository is shared depends on the
    // scope of the provider.
    return newInstance(repositoryProvider.get());
  }

  public static BingoLeaderboardViewModel_Factory create(
      Provider<BingoLeaderboardRepository> repositoryProvider) {
    return new BingoLeaderboardViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller build the view model from a repository it already holds.
   */
  public static BingoLeaderboardViewModel newInstance(BingoLeaderboardRepository repository) {
    return new BingoLeaderboardViewModel(repository);
  }
}
