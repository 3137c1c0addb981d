/*
 * Sets the presenter field of AccountVerificationIDFragment for Dagger. create wraps a presenter
 * provider in an injector, and injectMembers asks that provider for a presenter on each call and
 * assigns it through injectPresenter.
 */
package com.drarotor.pasaj.profile.verification.id;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AccountVerificationIDFragment_MembersInjector implements MembersInjector<AccountVerificationIDFragment> {
    private final Provider<AccountVerificationIDPresenter> presenterProvider;

    /**
     * Private, so instances come only from create.
     */
    private AccountVerificationIDFragment_MembersInjector(Provider<AccountVerificationIDPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountVerificationIDFragment> create(Provider<AccountVerificationIDPresenter> presenterProvider) {
        return new AccountVerificationIDFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AccountVerificationIDFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    /**
     * Writes the field directly, so the fragment's presenter field must stay reachable from this
     * package; the annotation names the field being filled.
     */
    @InjectedFieldSignature("com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment.presenter")
    public static void injectPresenter(AccountVerificationIDFragment instance, AccountVerificationIDPresenter presenter) {
        instance.presenter = presenter;
    }
}
