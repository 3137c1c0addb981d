/*
 * Dagger-generated injector for the fragment's mPresenter field: injectMembers asks the provider
 * for a presenter and writes it straight into the field, which is why that field cannot be
 * private.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RegisterProfileInfoFragment_MembersInjector implements MembersInjector<RegisterProfileInfoFragment> {
  private final Provider<RegisterProfileInfoPresenter> mPresenterProvider;

  private RegisterProfileInfoFragment_MembersInjector(
      Provider<RegisterProfileInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterProfileInfoFragment> create(
      Provider<RegisterProfileInfoPresenter> mPresenterProvider) {
    return new RegisterProfileInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterProfileInfoFragment instance) {
    // A presenter is taken from the provider on every injection; whether it is new or shared
    // depends on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment.mPresenter")
  public static void injectMPresenter(RegisterProfileInfoFragment instance,
      RegisterProfileInfoPresenter mPresenter) {
    // A plain field write, so it replaces any presenter already set.
    instance.mPresenter = mPresenter;
  }
}
