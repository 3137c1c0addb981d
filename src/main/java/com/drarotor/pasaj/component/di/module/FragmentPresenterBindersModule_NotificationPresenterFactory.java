/*
 * Supplies a NotificationsPresenter on each get() by taking the current NotificationsFragment from
 * its provider and passing it to FragmentPresenterBindersModule.notificationPresenter. The
 * module's result is checked for null before it is returned. Instances come only from create(),
 * and the static notificationPresenter method builds the presenter directly from a module and a
 * fragment, without a factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_NotificationPresenterFactory implements Factory<NotificationsPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<NotificationsFragment> fragmentProvider;

  private FragmentPresenterBindersModule_NotificationPresenterFactory(
      FragmentPresenterBindersModule module, Provider<NotificationsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NotificationsPresenter get() {
    // The fragment is fetched from the provider on every call and nothing is kept here, so each
    // get() builds a fresh presenter.
    return notificationPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_NotificationPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<NotificationsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_NotificationPresenterFactory(module, fragmentProvider);
  }

  public static NotificationsPresenter notificationPresenter(FragmentPresenterBindersModule instance,
      NotificationsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.notificationPresenter(fragment));
  }
}
