/*
 * Dagger-generated injector that sets GoogleAccountFragment's mPresenter field from a presenter
 * provider. The fragment triggers it through AndroidSupportInjection in onCreate.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GoogleAccountFragment_MembersInjector implements MembersInjector<GoogleAccountFragment> {
  private final Provider<GoogleAccountPresenter> mPresenterProvider;

  private GoogleAccountFragment_MembersInjector(Provider<GoogleAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoogleAccountFragment> create(
      Provider<GoogleAccountPresenter> mPresenterProvider) {
    return new GoogleAccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoogleAccountFragment instance) {
    // Asks the provider for a presenter on every injection; the provider decides whether that is a
    // new instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment.mPresenter")
  public static void injectMPresenter(GoogleAccountFragment instance,
      GoogleAccountPresenter mPresenter) {
    // Writes the field directly, so mPresenter must stay non-private.
    instance.mPresenter = mPresenter;
  }
}
