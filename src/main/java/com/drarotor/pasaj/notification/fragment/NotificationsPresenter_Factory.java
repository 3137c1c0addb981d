/*
 * Dagger-generated factory that builds NotificationsPresenter from a NotificationsContract.View
 * supplied by its provider. get resolves the view when called and delegates to newInstance, so
 * each get yields a separate presenter bound to whichever view the provider returns.
 */
package com.drarotor.pasaj.notification.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  private final Provider<NotificationsContract.View> viewProvider;

  private NotificationsPresenter_Factory(Provider<NotificationsContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public NotificationsPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static NotificationsPresenter_Factory create(
      Provider<NotificationsContract.View> viewProvider) {
    return new NotificationsPresenter_Factory(viewProvider);
  }

  /**
   * Calls the constructor directly, so it can be used with a view already at hand and no provider.
   */
  public static NotificationsPresenter newInstance(NotificationsContract.View view) {
    return new NotificationsPresenter(view);
  }
}
