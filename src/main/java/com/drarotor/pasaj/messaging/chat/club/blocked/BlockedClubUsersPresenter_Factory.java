/*
 * Dagger factory for BlockedClubUsersPresenter. create stores a provider of the view, and each get
 * builds a new presenter around whatever view that provider returns at that moment. newInstance is
 * the plain constructor call and can be used without a provider.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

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
public final class BlockedClubUsersPresenter_Factory implements Factory<BlockedClubUsersPresenter> {
  private final Provider<BlockedClubUsersContract.View> viewProvider;

  private BlockedClubUsersPresenter_Factory(Provider<BlockedClubUsersContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public BlockedClubUsersPresenter get() {
    // Nothing is cached, so each get yields a distinct presenter.
    return newInstance(viewProvider.get());
  }

  public static BlockedClubUsersPresenter_Factory create(
      Provider<BlockedClubUsersContract.View> viewProvider) {
    return new BlockedClubUsersPresenter_Factory(viewProvider);
  }

  public static BlockedClubUsersPresenter newInstance(BlockedClubUsersContract.View view) {
    return new BlockedClubUsersPresenter(view);
  }
}
