/*
 * Builds a BlockedUsersPresenter for Dagger. get fetches a BlockedUsersFragment from
 * fragmentProvider and passes it, with the stored module, to blockedUsersPresenter, which calls
 * the module's method and refuses a null presenter.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_BlockedUsersPresenterFactory implements Factory<BlockedUsersPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<BlockedUsersFragment> fragmentProvider;

  private FragmentPresenterBindersModule_BlockedUsersPresenterFactory(
      FragmentPresenterBindersModule module, Provider<BlockedUsersFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BlockedUsersPresenter get() {
    return blockedUsersPresenter(module, fragmentProvider.get());
  }

  /**
   * This is the only way to obtain an instance, since the constructor is private; both arguments
   * are stored as given.
   */
  public static FragmentPresenterBindersModule_BlockedUsersPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<BlockedUsersFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_BlockedUsersPresenterFactory(module, fragmentProvider);
  }

  public static BlockedUsersPresenter blockedUsersPresenter(FragmentPresenterBindersModule instance,
      BlockedUsersFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so this
    // binding does not yield null.
    return Preconditions.checkNotNullFromProvides(instance.blockedUsersPresenter(fragment));
  }
}
