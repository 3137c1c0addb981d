/*
 * Sets the fragment's mPresenter field from a Provider. The fragment triggers this injection at
 * the start of onCreate, before presenter use.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VerifyFragment_MembersInjector implements MembersInjector<VerifyFragment> {
  private final Provider<VerifyPresenter> mPresenterProvider;

  private VerifyFragment_MembersInjector(Provider<VerifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyFragment> create(
      Provider<VerifyPresenter> mPresenterProvider) {
    return new VerifyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyFragment instance) {
    // Each injection asks the provider for a presenter; whether it is new or shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment.mPresenter")
  public static void injectMPresenter(VerifyFragment instance, VerifyPresenter mPresenter) {
    // Writes the package-private field directly, which is why mPresenter is not private.
    instance.mPresenter = mPresenter;
  }
}
