/*
 * Dagger factory that builds the leaderboard details view model from a repository provider. get
 * resolves the repository and delegates to newInstance, which can also be used alone when a
 * repository is already at hand.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details;

import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.WrongWayLeaderboardRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WrongWayLeaderboardViewModel_Factory implements Factory<WrongWayLeaderboardViewModel> {
    private final Provider<WrongWayLeaderboardRepository> repositoryProvider;

    private WrongWayLeaderboardViewModel_Factory(
            Provider<WrongWayLeaderboardRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WrongWayLeaderboardViewModel get() {
        // The repository is resolved at each get call, not when the factory is created.
        return newInstance(repositoryProvider.get());
    }

    public static WrongWayLeaderboardViewModel_Factory create(
            Provider<WrongWayLeaderboardRepository> repositoryProvider) {
        return new WrongWayLeaderboardViewModel_Factory(repositoryProvider);
    }

    public static WrongWayLeaderboardViewModel newInstance(
            WrongWayLeaderboardRepository repository) {
        // Each call constructs a separate view model object.
        return new WrongWayLeaderboardViewModel(repository);
    }
}
