/*
 * Dagger factory that builds a StorySetPresenter for a StorySetContract.View. create wraps a view
 * provider. Each get asks that provider for a view and passes it to newInstance, which calls the
 * constructor, so every get yields a new presenter.
 */
package com.drarotor.pasaj.content.view.story;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorySetPresenter_Factory implements Factory<StorySetPresenter> {
  private final Provider<StorySetContract.View> viewProvider;

  private StorySetPresenter_Factory(Provider<StorySetContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public StorySetPresenter get() {
    // The view is fetched on each call, so each presenter gets whatever the provider returns at
    // that moment.
    return newInstance(viewProvider.get());
  }

  public static StorySetPresenter_Factory create(Provider<StorySetContract.View> viewProvider) {
    return new StorySetPresenter_Factory(viewProvider);
  }

  // Static so callers that already hold a view can build the presenter without a factory instance.
  public static StorySetPresenter newInstance(StorySetContract.View view) {
    return new StorySetPresenter(view);
  }
}
