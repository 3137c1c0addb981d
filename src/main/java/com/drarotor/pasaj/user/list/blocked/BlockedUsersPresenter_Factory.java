/*
 * Dagger factory that builds a BlockedUsersPresenter from a view provider. Each call to get takes
 * a view from the provider and passes it to the presenter constructor, so every call returns a new
 * presenter.
 */
package com.drarotor.pasaj.user.list.blocked;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersPresenter_Factory implements Factory<BlockedUsersPresenter> {
  private final Provider<BlockedUsersContract.View> viewProvider;

  private BlockedUsersPresenter_Factory(Provider<BlockedUsersContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public BlockedUsersPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static BlockedUsersPresenter_Factory create(
      Provider<BlockedUsersContract.View> viewProvider) {
    return new BlockedUsersPresenter_Factory(viewProvider);
  }

  public static BlockedUsersPresenter newInstance(BlockedUsersContract.View view) {
    return new BlockedUsersPresenter(view);
  }
}
