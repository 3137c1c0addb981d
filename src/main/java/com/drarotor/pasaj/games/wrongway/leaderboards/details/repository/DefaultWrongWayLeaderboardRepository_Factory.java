/*
 * Dagger factory for the default leaderboard details repository, built from a hub service
 * provider. get resolves the hub and hands it to newInstance, which constructs the repository
 * directly.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details.repository;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultWrongWayLeaderboardRepository_Factory implements Factory<DefaultWrongWayLeaderboardRepository> {
    private final Provider<WrongWayHubService> hubProvider;

    private DefaultWrongWayLeaderboardRepository_Factory(Provider<WrongWayHubService> hubProvider) {
        this.hubProvider = hubProvider;
    }

    @Override
    public DefaultWrongWayLeaderboardRepository get() {
        // The hub is taken from the provider on every get call, so each call yields a separate
        // repository object wrapping whatever hub the provider returns.
        return newInstance(hubProvider.get());
    }

    public static DefaultWrongWayLeaderboardRepository_Factory create(
            Provider<WrongWayHubService> hubProvider) {
        return new DefaultWrongWayLeaderboardRepository_Factory(hubProvider);
    }

    public static DefaultWrongWayLeaderboardRepository newInstance(WrongWayHubService hub) {
        return new DefaultWrongWayLeaderboardRepository(hub);
    }
}
