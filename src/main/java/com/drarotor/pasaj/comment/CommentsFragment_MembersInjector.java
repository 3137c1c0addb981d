/*
 * Injects the CommentsPresenter into a CommentsFragment by assigning its presenter field directly.
 * The injector holds a provider and asks it for a presenter on each injectMembers call, so scoping
 * depends on what the provider returns.
 */
package com.drarotor.pasaj.comment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<CommentsPresenter> presenterProvider;

  private CommentsFragment_MembersInjector(Provider<CommentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsFragment> create(
      Provider<CommentsPresenter> presenterProvider) {
    return new CommentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    // Each call takes the value the provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.comment.CommentsFragment.presenter")
  public static void injectPresenter(CommentsFragment instance, CommentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
