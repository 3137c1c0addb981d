/*
 * Dagger-generated injector that fills the fragment's presenter field. create wraps a provider,
 * and injectMembers takes a presenter from it and assigns it directly to mPresenter, which
 * therefore cannot be private.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class UnlinkGoogleAccountFragment_MembersInjector implements MembersInjector<UnlinkGoogleAccountFragment> {
  private final Provider<UnlinkGoogleAccountPresenter> mPresenterProvider;

  private UnlinkGoogleAccountFragment_MembersInjector(
      Provider<UnlinkGoogleAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnlinkGoogleAccountFragment> create(
      Provider<UnlinkGoogleAccountPresenter> mPresenterProvider) {
    return new UnlinkGoogleAccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnlinkGoogleAccountFragment instance) {
    // Each call takes a value from the provider; whether that is a new presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment.mPresenter")
  public static void injectMPresenter(UnlinkGoogleAccountFragment instance,
      UnlinkGoogleAccountPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
