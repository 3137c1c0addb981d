/*
 * Dagger-generated factory for UsersSearchPresenter: get builds a new presenter on every call from
 * the view supplied by the provider, and newInstance is the plain constructor call it uses.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UsersSearchPresenter_Factory implements Factory<UsersSearchPresenter> {
  private final Provider<UsersSearchContract.View> viewProvider;

  private UsersSearchPresenter_Factory(Provider<UsersSearchContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public UsersSearchPresenter get() {
    // Nothing is cached here, so each get yields a distinct presenter with its own request object.
    return newInstance(viewProvider.get());
  }

  public static UsersSearchPresenter_Factory create(
      Provider<UsersSearchContract.View> viewProvider) {
    return new UsersSearchPresenter_Factory(viewProvider);
  }

  public static UsersSearchPresenter newInstance(UsersSearchContract.View view) {
    return new UsersSearchPresenter(view);
  }
}
