/*
 * Dagger factory for the presenter. create wraps a view provider, and each get() asks that
 * provider for the view and builds a fresh PostSponsorshipPresenter. newInstance builds one
 * straight from a given view, with no provider involved.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostSponsorshipPresenter_Factory implements Factory<PostSponsorshipPresenter> {
    private final Provider<PostSponsorshipContract.View> viewProvider;

    private PostSponsorshipPresenter_Factory(Provider<PostSponsorshipContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public PostSponsorshipPresenter get() {
        return newInstance(viewProvider.get());
    }

    public static PostSponsorshipPresenter_Factory create(Provider<PostSponsorshipContract.View> viewProvider) {
        return new PostSponsorshipPresenter_Factory(viewProvider);
    }

    public static PostSponsorshipPresenter newInstance(PostSponsorshipContract.View view) {
        return new PostSponsorshipPresenter(view);
    }
}
