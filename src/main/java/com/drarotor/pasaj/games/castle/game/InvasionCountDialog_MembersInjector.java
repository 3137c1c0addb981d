/*
 * Dagger field injector for InvasionCountDialog, built the same way as the castle fragment's
 * injector. injectMembers fetches an InvasionCountPresenter from its provider and writes it into
 * the dialog's presenter field.
 */
package com.drarotor.pasaj.games.castle.game;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class InvasionCountDialog_MembersInjector implements MembersInjector<InvasionCountDialog> {
  private final Provider<InvasionCountPresenter> presenterProvider;

  private InvasionCountDialog_MembersInjector(
      Provider<InvasionCountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvasionCountDialog> create(
      Provider<InvasionCountPresenter> presenterProvider) {
    return new InvasionCountDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvasionCountDialog instance) {
    // The presenter field is set only when this runs, so dialog code that reads the field must run
    // after injection.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.castle.game.InvasionCountDialog.presenter")
  public static void injectPresenter(InvasionCountDialog instance,
      InvasionCountPresenter presenter) {
    instance.presenter = presenter;
  }
}
