/*
 * Dagger-generated factory for the users presenter. create stores the provider of the contract
 * View, and each get call asks that provider for a view and builds a new presenter through
 * newInstance, so no instance is shared between calls.
 */
package com.drarotor.pasaj.content.view.post.like.users;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchPostLikeBountyUsersPresenter_Factory implements Factory<BatchPostLikeBountyUsersPresenter> {
  private final Provider<BatchPostLikeBountyUsersContract.View> viewProvider;

  private BatchPostLikeBountyUsersPresenter_Factory(
      Provider<BatchPostLikeBountyUsersContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public BatchPostLikeBountyUsersPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static BatchPostLikeBountyUsersPresenter_Factory create(
      Provider<BatchPostLikeBountyUsersContract.View> viewProvider) {
    return new BatchPostLikeBountyUsersPresenter_Factory(viewProvider);
  }

  /**
   * Builds the presenter from a given view without any provider, so it can be used outside the
   * graph.
   */
  public static BatchPostLikeBountyUsersPresenter newInstance(
      BatchPostLikeBountyUsersContract.View view) {
    return new BatchPostLikeBountyUsersPresenter(view);
  }
}
