/*
 * Puts a RegisterPresenter into RegisterFragment.mPresenter. The field is package-visible, so this
 * same-package class can assign it directly. injectMembers fetches a presenter from the provider
 * on each call and passes it to the static injectMPresenter, which can also be called directly
 * with a prebuilt presenter.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  private RegisterFragment_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Whether each call gets a fresh presenter depends on the binding behind mPresenterProvider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment.mPresenter")
  public static void injectMPresenter(RegisterFragment instance, RegisterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
