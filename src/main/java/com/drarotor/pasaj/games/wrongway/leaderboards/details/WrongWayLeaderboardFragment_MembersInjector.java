/*
 * Sets the leaderboard fragment's model factory field from a Dagger provider. The static create
 * method builds the injector. injectMembers resolves the provider and writes the field through
 * injectModelFactory, which can also be called directly with a ready factory.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WrongWayLeaderboardFragment_MembersInjector implements MembersInjector<WrongWayLeaderboardFragment> {
    private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

    private WrongWayLeaderboardFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        this.modelFactoryProvider = modelFactoryProvider;
    }

    public static MembersInjector<WrongWayLeaderboardFragment> create(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        return new WrongWayLeaderboardFragment_MembersInjector(modelFactoryProvider);
    }

    @Override
    public void injectMembers(WrongWayLeaderboardFragment instance) {
        // The provider is asked again on each injection, so each fragment gets whatever the
        // provider returns at that moment.
        injectModelFactory(instance, modelFactoryProvider.get());
    }

    @InjectedFieldSignature("com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment.modelFactory")
    public static void injectModelFactory(WrongWayLeaderboardFragment instance,
            ViewModelProvider.Factory modelFactory) {
        // Assigns the field directly, so the field must stay accessible from this package.
        instance.modelFactory = modelFactory;
    }
}
