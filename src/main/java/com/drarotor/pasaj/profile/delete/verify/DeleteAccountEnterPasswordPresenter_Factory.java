/*
 * Builds presenters for injection: get pulls a view from the stored provider and passes it to
 * newInstance, which calls the presenter constructor. Nothing is cached, so each get call produces
 * a new presenter bound to the view supplied at that moment.
 */
package com.drarotor.pasaj.profile.delete.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteAccountEnterPasswordPresenter_Factory implements Factory<DeleteAccountEnterPasswordPresenter> {
  private final Provider<DeleteAccountEnterPasswordContract.View> viewProvider;

  private DeleteAccountEnterPasswordPresenter_Factory(
      Provider<DeleteAccountEnterPasswordContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public DeleteAccountEnterPasswordPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static DeleteAccountEnterPasswordPresenter_Factory create(
      Provider<DeleteAccountEnterPasswordContract.View> viewProvider) {
    return new DeleteAccountEnterPasswordPresenter_Factory(viewProvider);
  }

  /**
   * Usable without a provider when the view is already at hand.
   */
  public static DeleteAccountEnterPasswordPresenter newInstance(DeleteAccountEnterPasswordContract.View view) {
    return new DeleteAccountEnterPasswordPresenter(view);
  }
}
