/*
 * Dagger members injector that sets the fragment's package-visible mPresenter field from a
 * presenter provider. AndroidSupportInjection in the fragment's onCreate reaches it through
 * injectMembers, which takes a presenter from the provider on each call and assigns it through
 * injectMPresenter.
 */
package com.drarotor.pasaj.user.list.blocked;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BlockedUsersFragment_MembersInjector implements MembersInjector<BlockedUsersFragment> {
  private final Provider<BlockedUsersPresenter> mPresenterProvider;

  private BlockedUsersFragment_MembersInjector(Provider<BlockedUsersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlockedUsersFragment> create(
      Provider<BlockedUsersPresenter> mPresenterProvider) {
    return new BlockedUsersFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlockedUsersFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment.mPresenter")
  public static void injectMPresenter(BlockedUsersFragment instance,
      BlockedUsersPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
