/*
 * Dagger factory for the leaderboards list view model, wired to a leaderboards repository
 * provider. get resolves the repository at call time and returns a new view model each time.
 * newInstance skips the provider for callers that already hold a repository.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

import com.drarotor.pasaj.games.wrongway.leaderboards.repository.WrongWayLeaderboardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WrongWayLeaderboardsViewModel_Factory implements Factory<WrongWayLeaderboardsViewModel> {

    private final Provider<WrongWayLeaderboardsRepository> repositoryProvider;

    private WrongWayLeaderboardsViewModel_Factory(Provider<WrongWayLeaderboardsRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public WrongWayLeaderboardsViewModel get() {
        // The repository is fetched inside get rather than in the constructor, so creating this
        // factory does not build a repository. A repository is obtained only when a view model is
        // requested.
        return new WrongWayLeaderboardsViewModel(repositoryProvider.get());
    }

    public static WrongWayLeaderboardsViewModel_Factory create(Provider<WrongWayLeaderboardsRepository> provider) {
        return new WrongWayLeaderboardsViewModel_Factory(provider);
    }

    public static WrongWayLeaderboardsViewModel newInstance(WrongWayLeaderboardsRepository wrongWayLeaderboardsRepository) {
        return new WrongWayLeaderboardsViewModel(wrongWayLeaderboardsRepository);
    }
}
