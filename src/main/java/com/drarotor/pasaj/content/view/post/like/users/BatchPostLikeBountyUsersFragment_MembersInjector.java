/*
 * Dagger-generated injector that sets the users fragment's presenter field. create wraps a
 * presenter Provider, and injectMembers asks it for a presenter and stores it through
 * injectPresenter. This must run on the fragment before that field is used.
 */
package com.drarotor.pasaj.content.view.post.like.users;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BatchPostLikeBountyUsersFragment_MembersInjector implements MembersInjector<BatchPostLikeBountyUsersFragment> {
  private final Provider<BatchPostLikeBountyUsersPresenter> presenterProvider;

  private BatchPostLikeBountyUsersFragment_MembersInjector(
      Provider<BatchPostLikeBountyUsersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatchPostLikeBountyUsersFragment> create(
      Provider<BatchPostLikeBountyUsersPresenter> presenterProvider) {
    return new BatchPostLikeBountyUsersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatchPostLikeBountyUsersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so other generated code can assign the field directly; it writes the value as given,
   * with no null check.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment.presenter")
  public static void injectPresenter(BatchPostLikeBountyUsersFragment instance,
      BatchPostLikeBountyUsersPresenter presenter) {
    instance.presenter = presenter;
  }
}
