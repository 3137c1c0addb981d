/*
 * Dagger members injector for the fragment: each injectMembers call asks the provider for a
 * presenter and assigns it to the fragment's mPresenter field. The field has to be non-private so
 * this class, in the same package, can set it directly.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RegisterProfilePictureFragment_MembersInjector implements MembersInjector<RegisterProfilePictureFragment> {
  private final Provider<RegisterProfilePicturePresenter> mPresenterProvider;

  private RegisterProfilePictureFragment_MembersInjector(
      Provider<RegisterProfilePicturePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterProfilePictureFragment> create(
      Provider<RegisterProfilePicturePresenter> mPresenterProvider) {
    return new RegisterProfilePictureFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterProfilePictureFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation names the field that injectMPresenter sets.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment.mPresenter")
  public static void injectMPresenter(RegisterProfilePictureFragment instance,
      RegisterProfilePicturePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
