/*
 * Dagger's members injector for the friendly-users fragment sets the fragment's modelFactory field
 * from a provider. Callers obtain an injector through create, then call injectMembers on a
 * fragment instance.
 */
package com.drarotor.pasaj.games.wrongway.friendly;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WrongWayFriendlyUsersFragment_MembersInjector implements MembersInjector<WrongWayFriendlyUsersFragment> {

    private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

    private WrongWayFriendlyUsersFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        this.modelFactoryProvider = modelFactoryProvider;
    }

    @Override
    public void injectMembers(WrongWayFriendlyUsersFragment instance) {
        // Each injection makes a fresh get, so whether two fragments share one factory depends on
        // the provider's scope, not on this class.
        injectModelFactory(instance, modelFactoryProvider.get());
    }

    public static MembersInjector<WrongWayFriendlyUsersFragment> create(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
        return new WrongWayFriendlyUsersFragment_MembersInjector(modelFactoryProvider);
    }

    @InjectedFieldSignature("com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment.modelFactory")
    public static void injectModelFactory(WrongWayFriendlyUsersFragment instance, ViewModelProvider.Factory modelFactory) {
        instance.modelFactory = modelFactory;
    }
}
