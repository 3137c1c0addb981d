/*
 * Dagger-generated injector that fills JackpotDialog's presenter field. create wraps a presenter
 * provider; injectMembers asks it for a presenter and hands that to injectPresenter, which assigns
 * the field directly. That direct assignment is why the field cannot be private.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class JackpotDialog_MembersInjector implements MembersInjector<JackpotDialog> {
  private final Provider<JackpotContract.Presenter> presenterProvider;

  private JackpotDialog_MembersInjector(Provider<JackpotContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JackpotDialog> create(
      Provider<JackpotContract.Presenter> presenterProvider) {
    return new JackpotDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JackpotDialog instance) {
    // A fresh get() runs on every injection, and whether it yields a new presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog.presenter")
  public static void injectPresenter(JackpotDialog instance, JackpotContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
