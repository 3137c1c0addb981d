/*
 * Builds UserPresenter for Dagger from four providers: the view contract, a user id string, a
 * numeric user id and a username. get reads every provider on each call and passes the values in
 * that order to newInstance, which constructs a new presenter.
 */
package com.drarotor.pasaj.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserPresenter_Factory implements Factory<UserPresenter> {
    private final Provider<UserContract.View> viewProvider;
    private final Provider<String> userIdProvider;
    /**
     * Supplies a boxed Integer that get unboxes with intValue, so a null from this provider throws
     * NullPointerException.
     */
    private final Provider<Integer> userSIdProvider;
    private final Provider<String> usernameProvider;

    private UserPresenter_Factory(Provider<UserContract.View> viewProvider, Provider<String> userIdProvider, Provider<Integer> userSIdProvider, Provider<String> usernameProvider) {
        this.viewProvider = viewProvider;
        this.userIdProvider = userIdProvider;
        this.userSIdProvider = userSIdProvider;
        this.usernameProvider = usernameProvider;
    }

    @Override
    public UserPresenter get() {
        return newInstance(this.viewProvider.get(), this.userIdProvider.get(), this.userSIdProvider.get().intValue(), this.usernameProvider.get());
    }

    public static UserPresenter_Factory create(Provider<UserContract.View> viewProvider, Provider<String> userIdProvider, Provider<Integer> userSIdProvider, Provider<String> usernameProvider) {
        return new UserPresenter_Factory(viewProvider, userIdProvider, userSIdProvider, usernameProvider);
    }

    /**
     * Takes the numeric id as a primitive int and can be called directly, without providers.
     */
    public static UserPresenter newInstance(UserContract.View view, String userId, int userSId, String username) {
        return new UserPresenter(view, userId, userSId, username);
    }
}
