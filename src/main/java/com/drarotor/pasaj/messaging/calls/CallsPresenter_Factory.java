/*
 * Dagger factory for CallsPresenter. The create method wraps a provider of the view, and each get
 * call asks that provider for a view and passes it to newInstance. Nothing is cached here, so
 * every get returns a new presenter.
 */
package com.drarotor.pasaj.messaging.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallsPresenter_Factory implements Factory<CallsPresenter> {
    private final Provider<CallsContract.View> viewProvider;

    private CallsPresenter_Factory(Provider<CallsContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public CallsPresenter get() {
        // The provider is asked again on every call, so each presenter gets whatever view the
        // provider returns at that moment.
        return newInstance(viewProvider.get());
    }

    public static CallsPresenter_Factory create(Provider<CallsContract.View> viewProvider) {
        return new CallsPresenter_Factory(viewProvider);
    }

    public static CallsPresenter newInstance(CallsContract.View view) {
        return new CallsPresenter(view);
    }
}
