/*
 * Dagger member injector for ClubInfoFragment. create wraps a presenter provider, and each
 * injectMembers call takes a ClubInfoPresenter from it and stores it in the fragment's presenter
 * field.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ClubInfoFragment_MembersInjector implements MembersInjector<ClubInfoFragment> {
  private final Provider<ClubInfoPresenter> presenterProvider;

  private ClubInfoFragment_MembersInjector(Provider<ClubInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClubInfoFragment> create(
      Provider<ClubInfoPresenter> presenterProvider) {
    return new ClubInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClubInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment.presenter")
  public static void injectPresenter(ClubInfoFragment instance, ClubInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
