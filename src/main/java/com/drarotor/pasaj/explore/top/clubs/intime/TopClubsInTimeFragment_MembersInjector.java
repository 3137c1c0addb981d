/*
 * Dagger members injector that fills the presenter field of a TopClubsInTimeFragment. It takes the
 * value from a provider supplied when the injector is built through create.
 */
package com.drarotor.pasaj.explore.top.clubs.intime;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TopClubsInTimeFragment_MembersInjector implements MembersInjector<TopClubsInTimeFragment> {
  /**
   * Asked for a value on every injectMembers call, so each fragment gets whatever the provider
   * returns at that moment.
   */
  private final Provider<TopClubsInTimePresenter> presenterProvider;

  /**
   * Private so that instances come only from create.
   */
  private TopClubsInTimeFragment_MembersInjector(Provider<TopClubsInTimePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopClubsInTimeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TopClubsInTimeFragment> create(
      Provider<TopClubsInTimePresenter> presenterProvider) {
    return new TopClubsInTimeFragment_MembersInjector(presenterProvider);
  }

  /**
   * Assigns the field directly, so presenter cannot be private in TopClubsInTimeFragment. The
   * annotation records the fully qualified field this method fills.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment.presenter")
  public static void injectPresenter(TopClubsInTimeFragment instance,
      TopClubsInTimePresenter presenter) {
    instance.presenter = presenter;
  }
}
