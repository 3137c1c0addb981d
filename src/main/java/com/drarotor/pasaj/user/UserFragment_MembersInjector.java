/*
 * Sets UserFragment's presenter field for Dagger: injectMembers fetches a value from the presenter
 * provider on each call and writes it through the static injectPresenter.
 */
package com.drarotor.pasaj.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
    private final Provider<UserPresenter> presenterProvider;

    private UserFragment_MembersInjector(Provider<UserPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserFragment> create(Provider<UserPresenter> presenterProvider) {
        return new UserFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserFragment instance) {
        // Calling injectMembers again replaces the presenter with whatever the provider returns on
        // that call.
        injectPresenter(instance, this.presenterProvider.get());
    }

    @InjectedFieldSignature("com.drarotor.pasaj.user.UserFragment.presenter")
    public static void injectPresenter(UserFragment instance, UserPresenter presenter) {
        instance.presenter = presenter;
    }
}
