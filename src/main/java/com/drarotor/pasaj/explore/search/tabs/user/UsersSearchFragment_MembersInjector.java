/*
 * Dagger-generated injector that sets UsersSearchFragment.mPresenter from a provider: create wraps
 * the provider, and injectMembers fetches a presenter from it on every call. The field is assigned
 * directly, so mPresenter must stay non-private and the fragment must stay in this package.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class UsersSearchFragment_MembersInjector
    implements MembersInjector<UsersSearchFragment> {
  private final Provider<UsersSearchPresenter> mPresenterProvider;

  private UsersSearchFragment_MembersInjector(Provider<UsersSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UsersSearchFragment> create(
      Provider<UsersSearchPresenter> mPresenterProvider) {
    return new UsersSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UsersSearchFragment instance) {
    // Each injection asks the provider again, so whether fragments share a presenter depends on
    // the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment.mPresenter")
  public static void injectMPresenter(UsersSearchFragment instance, UsersSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
