/*
 * Dagger factory for the default leaderboards repository, built from a hub service provider. get
 * resolves the hub and passes it to newInstance, which calls the repository constructor.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.repository;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultWrongWayLeaderboardsRepository_Factory implements Factory<DefaultWrongWayLeaderboardsRepository> {
    private final Provider<WrongWayHubService> hubProvider;

    private DefaultWrongWayLeaderboardsRepository_Factory(Provider<WrongWayHubService> hubProvider) {
        this.hubProvider = hubProvider;
    }

    @Override
    public DefaultWrongWayLeaderboardsRepository get() {
        // The hub is taken from the provider on every get call, so each call yields a separate
        // repository object wrapping whatever hub the provider returns.
        return newInstance(hubProvider.get());
    }

    public static DefaultWrongWayLeaderboardsRepository_Factory create(
            Provider<WrongWayHubService> hubProvider) {
        return new DefaultWrongWayLeaderboardsRepository_Factory(hubProvider);
    }

    public static DefaultWrongWayLeaderboardsRepository newInstance(WrongWayHubService hub) {
        return new DefaultWrongWayLeaderboardsRepository(hub);
    }
}
