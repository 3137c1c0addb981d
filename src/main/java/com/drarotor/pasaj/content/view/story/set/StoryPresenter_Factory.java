/*
 * Dagger factory for StoryPresenter, created around a provider of StoryContract.View; each get
 * pulls a view and constructs a new presenter through newInstance.
 */
package com.drarotor.pasaj.content.view.story.set;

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
public final class StoryPresenter_Factory implements Factory<StoryPresenter> {
  private final Provider<StoryContract.View> viewProvider;

  private StoryPresenter_Factory(Provider<StoryContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public StoryPresenter get() {
    // The provider is queried per call, so two gets can bind presenters to different views if the
    // provider returns different ones.
    return newInstance(viewProvider.get());
  }

  public static StoryPresenter_Factory create(Provider<StoryContract.View> viewProvider) {
    return new StoryPresenter_Factory(viewProvider);
  }

  // Static so a presenter can be built straight from a view without creating the factory.
  public static StoryPresenter newInstance(StoryContract.View view) {
    return new StoryPresenter(view);
  }
}
