/*
 * Dagger members injector that fills LoginFragment.mPresenter with a presenter obtained from its
 * provider.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private LoginFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Asks the provider for a presenter on every call, so each injection receives whatever
    // instance the provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.login.LoginFragment.mPresenter")
  public static void injectMPresenter(LoginFragment instance, LoginPresenter mPresenter) {
    // Direct field assignment works because mPresenter is package-visible and both classes share a
    // package.
    instance.mPresenter = mPresenter;
  }
}
