/*
 * Supplies a BlockedClubUsersPresenter to Dagger by passing a BlockedClubUsersFragment, fetched
 * from fragmentProvider on each get, to the module's blockedClubUsersPresenter method. The static
 * helper of the same name makes that call and turns a null result into an exception.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory implements Factory<BlockedClubUsersPresenter> {
  /**
   * The module instance whose blockedClubUsersPresenter method does the actual construction; it is
   * fixed when create is called.
   */
  private final FragmentPresenterBindersModule module;

  private final Provider<BlockedClubUsersFragment> fragmentProvider;

  private FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<BlockedClubUsersFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BlockedClubUsersPresenter get() {
    // The fragment provider is queried before the module is called, so a failure there stops the
    // presenter from being built.
    return blockedClubUsersPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<BlockedClubUsersFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory(module, fragmentProvider);
  }

  public static BlockedClubUsersPresenter blockedClubUsersPresenter(
      FragmentPresenterBindersModule instance, BlockedClubUsersFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.blockedClubUsersPresenter(fragment));
  }
}
