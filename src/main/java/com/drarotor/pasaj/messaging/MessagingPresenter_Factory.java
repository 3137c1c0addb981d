/*
 * Builds MessagingPresenter instances for dagger: create stores a view provider, and get asks that
 * provider for a MessagingContract.View and passes it to newInstance.
 */
package com.drarotor.pasaj.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingPresenter_Factory implements Factory<MessagingPresenter>
{
    private final Provider<MessagingContract.View> viewProvider;

    private MessagingPresenter_Factory(Provider<MessagingContract.View> viewProvider)
    {
        this.viewProvider = viewProvider;
    }

    @Override
    public MessagingPresenter get()
    {
        // Nothing is cached: each get call fetches the view again and returns a new presenter.
        return newInstance(viewProvider.get());
    }

    public static MessagingPresenter_Factory create(Provider<MessagingContract.View> viewProvider)
    {
        return new MessagingPresenter_Factory(viewProvider);
    }

    /**
     * Static so a caller that already holds a view can build a presenter without any provider.
     */
    public static MessagingPresenter newInstance(MessagingContract.View view)
    {
        return new MessagingPresenter(view);
    }
}
