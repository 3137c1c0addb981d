/*
 * Dagger-generated injector that fills BatchPostLikeBountyFragment.mPresenter from a provider.
 * injectMembers gets a presenter on each run and assigns it through injectMPresenter, which writes
 * the field directly, so the field cannot be private.
 */
package com.drarotor.pasaj.content.view.post.like;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BatchPostLikeBountyFragment_MembersInjector implements MembersInjector<BatchPostLikeBountyFragment> {
  private final Provider<BatchPostLikeBountyPresenter> mPresenterProvider;

  private BatchPostLikeBountyFragment_MembersInjector(
      Provider<BatchPostLikeBountyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BatchPostLikeBountyFragment instance) {
    // The provider decides whether the presenter it returns is new or shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<BatchPostLikeBountyFragment> create(
      Provider<BatchPostLikeBountyPresenter> mPresenterProvider) {
    return new BatchPostLikeBountyFragment_MembersInjector(mPresenterProvider);
  }

  @InjectedFieldSignature("com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment.mPresenter")
  public static void injectMPresenter(BatchPostLikeBountyFragment instance,
      BatchPostLikeBountyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
