/*
 * Dagger-generated factory that builds StorySponsorshipPresenter from a provided view. Each call
 * to get() asks the provider for a view and returns a new presenter, with no caching.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorySponsorshipPresenter_Factory implements Factory<StorySponsorshipPresenter> {
  private final Provider<StorySponsorshipContract.View> viewProvider;

  private StorySponsorshipPresenter_Factory(Provider<StorySponsorshipContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public StorySponsorshipPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static StorySponsorshipPresenter_Factory create(
      Provider<StorySponsorshipContract.View> viewProvider) {
    return new StorySponsorshipPresenter_Factory(viewProvider);
  }

  public static StorySponsorshipPresenter newInstance(StorySponsorshipContract.View view) {
    return new StorySponsorshipPresenter(view);
  }
}
