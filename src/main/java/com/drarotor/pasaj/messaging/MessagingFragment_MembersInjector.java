/*
 * Fills the presenter field of a MessagingFragment for the dagger injection framework: create
 * wraps a provider, and injectMembers asks it for a presenter on every call and passes that to
 * injectPresenter, which writes the field directly.
 */
package com.drarotor.pasaj.messaging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MessagingFragment_MembersInjector implements MembersInjector<MessagingFragment>
{
    private final Provider<MessagingPresenter> presenterProvider;

    /**
     * Private, so create is the only way to build an injector.
     */
    private MessagingFragment_MembersInjector(Provider<MessagingPresenter> presenterProvider)
    {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessagingFragment> create(Provider<MessagingPresenter> presenterProvider)
    {
        return new MessagingFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessagingFragment instance)
    {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static so the field can be set without a provider; the annotation records which field this
     * method writes.
     */
    @InjectedFieldSignature("com.drarotor.pasaj.messaging.MessagingFragment.presenter")
    public static void injectPresenter(MessagingFragment instance, MessagingPresenter presenter)
    {
        instance.presenter = presenter;
    }
}
