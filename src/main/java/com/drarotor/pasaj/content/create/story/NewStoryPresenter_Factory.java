/*
 * Dagger factory that builds NewStoryPresenter from a provider of its view. get() asks the
 * provider for a view on each call and wraps it in a new presenter, while newInstance lets callers
 * build one from a view they already hold.
 */
package com.drarotor.pasaj.content.create.story;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewStoryPresenter_Factory implements Factory<NewStoryPresenter> {
  private final Provider<NewStoryContract.View> viewProvider;

  private NewStoryPresenter_Factory(Provider<NewStoryContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public NewStoryPresenter get() {
    // The view is read from the provider at this moment, not when the factory is created.
    return newInstance(viewProvider.get());
  }

  public static NewStoryPresenter_Factory create(Provider<NewStoryContract.View> viewProvider) {
    return new NewStoryPresenter_Factory(viewProvider);
  }

  public static NewStoryPresenter newInstance(NewStoryContract.View view) {
    return new NewStoryPresenter(view);
  }
}
