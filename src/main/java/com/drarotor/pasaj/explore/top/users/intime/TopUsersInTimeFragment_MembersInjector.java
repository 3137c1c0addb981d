/*
 * Dagger members injector that fills the presenter field of a TopUsersInTimeFragment. It takes the
 * value from a provider supplied when the injector is built through create.
 */
package com.drarotor.pasaj.explore.top.users.intime;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TopUsersInTimeFragment_MembersInjector implements MembersInjector<TopUsersInTimeFragment> {
  /**
   * Asked for a value on every injectMembers call, so each fragment gets whatever the provider
   * returns at that moment.
   */
  private final Provider<TopUsersInTimePresenter> presenterProvider;

  /**
   * Private so that instances come only from create.
   */
  private TopUsersInTimeFragment_MembersInjector(
      Provider<TopUsersInTimePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopUsersInTimeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TopUsersInTimeFragment> create(
      Provider<TopUsersInTimePresenter> presenterProvider) {
    return new TopUsersInTimeFragment_MembersInjector(presenterProvider);
  }

  /**
   * Assigns the field directly, so presenter cannot be private in TopUsersInTimeFragment. The
   * annotation records the fully qualified field this method fills.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment.presenter")
  public static void injectPresenter(TopUsersInTimeFragment instance,
      TopUsersInTimePresenter presenter) {
    instance.presenter = presenter;
  }
}
