/*
 * Dagger members injector that fills BlockedClubUsersFragment's mPresenter field from a provider.
 * create wraps the provider, and injectMembers asks it for a presenter on each call. It hands that
 * presenter to injectMPresenter, which writes the field directly. So mPresenter must stay
 * reachable from this package, and it is set only after the fragment has been constructed.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlockedClubUsersFragment_MembersInjector implements MembersInjector<BlockedClubUsersFragment> {
  private final Provider<BlockedClubUsersPresenter> mPresenterProvider;

  private BlockedClubUsersFragment_MembersInjector(
      Provider<BlockedClubUsersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlockedClubUsersFragment> create(
      Provider<BlockedClubUsersPresenter> mPresenterProvider) {
    return new BlockedClubUsersFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlockedClubUsersFragment instance) {
    // The provider is consulted once per injection; whether the same presenter comes back depends
    // on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment.mPresenter")
  public static void injectMPresenter(BlockedClubUsersFragment instance,
      BlockedClubUsersPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
