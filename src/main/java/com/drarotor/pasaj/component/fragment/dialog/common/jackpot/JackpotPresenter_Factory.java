/*
 * Dagger-generated factory for JackpotPresenter. create stores a provider of the view. get pulls a
 * view from that provider and builds the presenter through newInstance, which makes one from a
 * view already in hand.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class JackpotPresenter_Factory implements Factory<JackpotPresenter> {
  private final Provider<JackpotContract.View> viewProvider;

  private JackpotPresenter_Factory(Provider<JackpotContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public JackpotPresenter get() {
    // Nothing is cached, so every get() builds a new presenter.
    return newInstance(viewProvider.get());
  }

  public static JackpotPresenter_Factory create(Provider<JackpotContract.View> viewProvider) {
    return new JackpotPresenter_Factory(viewProvider);
  }

  public static JackpotPresenter newInstance(JackpotContract.View view) {
    return new JackpotPresenter(view);
  }
}
