/*
 * Dagger factory that builds the lobby view model from a repository provider. get resolves the
 * repository and delegates to newInstance, which can also be called alone with a repository
 * already in hand.
 */
package com.drarotor.pasaj.games.wrongway.lobby;

import com.drarotor.pasaj.games.wrongway.lobby.repository.WrongWayLobbyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WrongWayLobbyViewModel_Factory implements Factory<WrongWayLobbyViewModel> {
    private final Provider<WrongWayLobbyRepository> repositoryProvider;

    private WrongWayLobbyViewModel_Factory(Provider<WrongWayLobbyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WrongWayLobbyViewModel get() {
        // The repository is resolved on each get call, and each call constructs a separate view
        // model.
        return newInstance(repositoryProvider.get());
    }

    public static WrongWayLobbyViewModel_Factory create(
            Provider<WrongWayLobbyRepository> repositoryProvider) {
        return new WrongWayLobbyViewModel_Factory(repositoryProvider);
    }

    public static WrongWayLobbyViewModel newInstance(WrongWayLobbyRepository repository) {
        return new WrongWayLobbyViewModel(repository);
    }
}
