/*
 * Dagger member injector for PostSponsorshipFragment. create wraps a presenter provider, and each
 * injectMembers call takes whatever presenter that provider returns and writes it into the
 * fragment's mPresenter field.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PostSponsorshipFragment_MembersInjector implements MembersInjector<PostSponsorshipFragment> {
    private final Provider<PostSponsorshipPresenter> mPresenterProvider;

    private PostSponsorshipFragment_MembersInjector(Provider<PostSponsorshipPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(PostSponsorshipFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static MembersInjector<PostSponsorshipFragment> create(Provider<PostSponsorshipPresenter> mPresenterProvider) {
        return new PostSponsorshipFragment_MembersInjector(mPresenterProvider);
    }

    @InjectedFieldSignature("com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment.mPresenter")
    public static void injectMPresenter(PostSponsorshipFragment instance, PostSponsorshipPresenter mPresenter) {
        // This is a direct field write, so mPresenter must stay non-private and in this package
        // for the code to compile.
        instance.mPresenter = mPresenter;
    }
}
