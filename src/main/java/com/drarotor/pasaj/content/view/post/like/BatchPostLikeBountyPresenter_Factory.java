/*
 * Dagger-generated factory for BatchPostLikeBountyPresenter. Each get() takes the view and the
 * ordering count from their providers and builds a new presenter through newInstance, while create
 * wraps the two providers.
 */
package com.drarotor.pasaj.content.view.post.like;

import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchPostLikeBountyPresenter_Factory implements Factory<BatchPostLikeBountyPresenter> {
  private final Provider<BatchPostLikeBountyContract.View> viewProvider;

  /**
   * The presenter treats a null count as none chosen and falls back to the server's current
   * counts.
   */
  private final Provider<BatchLikeBounty.OrderingCount> orderingCountProvider;

  private BatchPostLikeBountyPresenter_Factory(
      Provider<BatchPostLikeBountyContract.View> viewProvider,
      Provider<BatchLikeBounty.OrderingCount> orderingCountProvider) {
    this.viewProvider = viewProvider;
    this.orderingCountProvider = orderingCountProvider;
  }

  @Override
  public BatchPostLikeBountyPresenter get() {
    return newInstance(viewProvider.get(), orderingCountProvider.get());
  }

  public static BatchPostLikeBountyPresenter_Factory create(
      Provider<BatchPostLikeBountyContract.View> viewProvider,
      Provider<BatchLikeBounty.OrderingCount> orderingCountProvider) {
    return new BatchPostLikeBountyPresenter_Factory(viewProvider, orderingCountProvider);
  }

  /**
   * Builds a presenter from plain values, without providers.
   */
  public static BatchPostLikeBountyPresenter newInstance(BatchPostLikeBountyContract.View view,
      BatchLikeBounty.OrderingCount orderingCount) {
    return new BatchPostLikeBountyPresenter(view, orderingCount);
  }
}
