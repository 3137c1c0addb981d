/*
 * Dagger's members injector for the leaderboards fragment. create wraps a provider of view-model
 * factories, and each injectMembers call pulls one factory and stores it in the fragment's
 * modelFactory field.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WrongWayLeaderboardsFragment_MembersInjector implements MembersInjector<WrongWayLeaderboardsFragment> {

    private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

    private WrongWayLeaderboardsFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        this.modelFactoryProvider = modelFactoryProvider;
    }

    @Override
    public void injectMembers(WrongWayLeaderboardsFragment instance) {
        // The provider is queried on every injection, so a fragment that is injected again
        // receives whatever the provider hands out at that time.
        injectModelFactory(instance, modelFactoryProvider.get());
    }

    public static MembersInjector<WrongWayLeaderboardsFragment> create(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        return new WrongWayLeaderboardsFragment_MembersInjector(modelFactoryProvider);
    }

    @InjectedFieldSignature("com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment.modelFactory")
    public static void injectModelFactory(WrongWayLeaderboardsFragment instance, ViewModelProvider.Factory modelFactory) {
        instance.modelFactory = modelFactory;
    }
}
