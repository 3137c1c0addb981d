/*
 * Fills the fragment's presenter field: injectMembers takes one presenter from the supplied
 * provider and hands it to injectMPresenter, which assigns it straight to mPresenter.
 */
package com.drarotor.pasaj.profile.delete.verify;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DeleteAccountEnterPasswordFragment_MembersInjector implements MembersInjector<DeleteAccountEnterPasswordFragment> {
  private final Provider<DeleteAccountEnterPasswordPresenter> mPresenterProvider;

  private DeleteAccountEnterPasswordFragment_MembersInjector(Provider<DeleteAccountEnterPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The only way to build one, since the constructor is private.
   */
  public static MembersInjector<DeleteAccountEnterPasswordFragment> create(
      Provider<DeleteAccountEnterPasswordPresenter> mPresenterProvider) {
    return new DeleteAccountEnterPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeleteAccountEnterPasswordFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment.mPresenter")
  public static void injectMPresenter(
      DeleteAccountEnterPasswordFragment instance, DeleteAccountEnterPasswordPresenter mPresenter) {
    // Direct assignment works because this class shares the fragment's package and mPresenter is
    // not private; making that field private would break this line.
    instance.mPresenter = mPresenter;
  }
}
