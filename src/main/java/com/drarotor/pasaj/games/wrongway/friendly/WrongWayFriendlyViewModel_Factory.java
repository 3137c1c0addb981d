/*
 * Dagger factory that builds the friendly-users view model from a repository provider. get
 * constructs a new view model on each call, pulling a repository from the provider at that moment.
 * newInstance does the same with a repository that is already supplied, bypassing providers.
 */
package com.drarotor.pasaj.games.wrongway.friendly;

import com.drarotor.pasaj.games.wrongway.friendly.repository.WrongWayFriendlyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WrongWayFriendlyViewModel_Factory implements Factory<WrongWayFriendlyViewModel> {

    private final Provider<WrongWayFriendlyRepository> repositoryProvider;

    private WrongWayFriendlyViewModel_Factory(Provider<WrongWayFriendlyRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public WrongWayFriendlyViewModel get() {
        // Nothing is cached here. Two calls give two view models, so any reuse must come from the
        // caller.
        return new WrongWayFriendlyViewModel(repositoryProvider.get());
    }

    public static WrongWayFriendlyViewModel_Factory create(Provider<WrongWayFriendlyRepository> provider) {
        return new WrongWayFriendlyViewModel_Factory(provider);
    }

    public static WrongWayFriendlyViewModel newInstance(WrongWayFriendlyRepository wrongWayFriendlyRepository) {
        return new WrongWayFriendlyViewModel(wrongWayFriendlyRepository);
    }
}
