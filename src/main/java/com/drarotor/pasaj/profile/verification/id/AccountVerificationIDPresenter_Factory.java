/*
 * Builds AccountVerificationIDPresenter instances for Dagger from a provider of the view contract;
 * get resolves the view and hands it to newInstance.
 */
package com.drarotor.pasaj.profile.verification.id;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountVerificationIDPresenter_Factory implements Factory<AccountVerificationIDPresenter> {
    private final Provider<AccountVerificationIDContract.View> viewProvider;

    private AccountVerificationIDPresenter_Factory(Provider<AccountVerificationIDContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public AccountVerificationIDPresenter get() {
        return newInstance(this.viewProvider.get());
    }

    public static AccountVerificationIDPresenter_Factory create(Provider<AccountVerificationIDContract.View> viewProvider) {
        return new AccountVerificationIDPresenter_Factory(viewProvider);
    }

    /**
     * Lets callers build a presenter from a view they already hold, with no provider involved.
     */
    public static AccountVerificationIDPresenter newInstance(AccountVerificationIDContract.View view) {
        return new AccountVerificationIDPresenter(view);
    }
}
