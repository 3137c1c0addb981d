/*
 * Dagger factory that builds a FollowingsTimelinePresenter from a provider of its view. The static
 * newInstance takes the view directly, for callers that already hold one and need no provider.
 */
package com.drarotor.pasaj.followings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FollowingsTimelinePresenter_Factory implements Factory<FollowingsTimelinePresenter> {
  private final Provider<FollowingsTimelineContract.View> viewProvider;

  /**
   * Private so that instances come only from create.
   */
  private FollowingsTimelinePresenter_Factory(
      Provider<FollowingsTimelineContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public FollowingsTimelinePresenter get() {
    // Queries the provider and calls the constructor on every call, so each get returns a new
    // presenter.
    return newInstance(viewProvider.get());
  }

  public static FollowingsTimelinePresenter_Factory create(
      Provider<FollowingsTimelineContract.View> viewProvider) {
    return new FollowingsTimelinePresenter_Factory(viewProvider);
  }

  public static FollowingsTimelinePresenter newInstance(FollowingsTimelineContract.View view) {
    return new FollowingsTimelinePresenter(view);
  }
}
