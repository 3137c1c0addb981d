/*
 * Sets the lobby fragment's model factory field from a Dagger provider. create builds the
 * injector. injectMembers resolves the provider and writes the field through injectModelFactory,
 * which also accepts a factory supplied directly.
 */
package com.drarotor.pasaj.games.wrongway.lobby;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WrongWayLobbyFragment_MembersInjector implements MembersInjector<WrongWayLobbyFragment> {
    private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

    private WrongWayLobbyFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        this.modelFactoryProvider = modelFactoryProvider;
    }

    public static MembersInjector<WrongWayLobbyFragment> create(
            Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        return new WrongWayLobbyFragment_MembersInjector(modelFactoryProvider);
    }

    @Override
    public void injectMembers(WrongWayLobbyFragment instance) {
        // The provider is queried again for every fragment injected, not once when the injector is
        // built.
        injectModelFactory(instance, modelFactoryProvider.get());
    }

    @InjectedFieldSignature("com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment.modelFactory")
    public static void injectModelFactory(WrongWayLobbyFragment instance,
            ViewModelProvider.Factory modelFactory) {
        // Writes the field directly, so it must stay accessible from this package.
        instance.modelFactory = modelFactory;
    }
}
