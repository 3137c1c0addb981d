/*
 * Dagger-generated injector that gives NotificationsFragment its presenter. create wraps a
 * presenter provider, and injectMembers takes one presenter from it per call and stores it through
 * injectPresenter.
 */
package com.drarotor.pasaj.notification.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsPresenter> presenterProvider;

  private NotificationsFragment_MembersInjector(Provider<NotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationsPresenter> presenterProvider) {
    return new NotificationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // get is called again on every injection, so a fragment injected twice keeps whatever the
    // provider returned the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.notification.fragment.NotificationsFragment.presenter")
  public static void injectPresenter(NotificationsFragment instance,
      NotificationsPresenter presenter) {
    // Plain field assignment, so presenter cannot be private in NotificationsFragment.
    instance.presenter = presenter;
  }
}
