/*
 * Dagger factory that builds the default friendly-users repository around a hub service. Each get
 * asks the hub provider once and constructs a new repository. create wraps a provider for the
 * graph, while newInstance takes a ready service for direct construction.
 */
package com.drarotor.pasaj.games.wrongway.friendly.repository;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultWrongWayFriendlyRepository_Factory implements Factory<DefaultWrongWayFriendlyRepository> {

    private final Provider<WrongWayHubService> hubProvider;

    private DefaultWrongWayFriendlyRepository_Factory(Provider<WrongWayHubService> provider) {
        this.hubProvider = provider;
    }

    @Override
    public DefaultWrongWayFriendlyRepository get() {
        // This line requests the service anew every time, so whether repositories share one hub
        // service depends only on the provider's scope.
        return new DefaultWrongWayFriendlyRepository(hubProvider.get());
    }

    public static DefaultWrongWayFriendlyRepository_Factory create(Provider<WrongWayHubService> provider) {
        return new DefaultWrongWayFriendlyRepository_Factory(provider);
    }

    public static DefaultWrongWayFriendlyRepository newInstance(WrongWayHubService wrongWayHubService) {
        return new DefaultWrongWayFriendlyRepository(wrongWayHubService);
    }
}
