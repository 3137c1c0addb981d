/*
 * Dagger-generated injector that fills the fragment's mPresenter field with a
 * CreatorChangePresenter taken from a provider.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@SuppressWarnings("unchecked")
@QualifierMetadata
@DaggerGenerated
public final class CreatorChangeFragment_MembersInjector implements MembersInjector<CreatorChangeFragment> {
  private final Provider<CreatorChangePresenter> mPresenterProvider;

  private CreatorChangeFragment_MembersInjector(Provider<CreatorChangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreatorChangeFragment> create(
      Provider<CreatorChangePresenter> mPresenterProvider) {
    return new CreatorChangeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreatorChangeFragment instance) {
    // Each injectMembers call asks the provider again, so whether fragments share a presenter
    // depends on the provider, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment.mPresenter")
  public static void injectMPresenter(CreatorChangeFragment instance,
      CreatorChangePresenter mPresenter) {
    // This is a direct field write, so mPresenter cannot be private, and it stays null until
    // injection has run; the fragment must not use it before then.
    instance.mPresenter = mPresenter;
  }
}
