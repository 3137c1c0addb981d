/*
 * Dagger factory for InvasionCountPresenter. get resolves an InvasionCountContract.View from the
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.drarotor.pasaj.games.castle.game;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InvasionCountPresenter_Factory implements Factory<InvasionCountPresenter> {
  private final Provider<InvasionCountContract.View> viewProvider;

  private InvasionCountPresenter_Factory(Provider<InvasionCountContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public InvasionCountPresenter get() {
    // The view is fetched again on every get, so each presenter is tied to whatever view the
    // provider supplies at that moment.
    return newInstance(viewProvider.get());
  }

  public static InvasionCountPresenter_Factory create(
      Provider<InvasionCountContract.View> viewProvider) {
    return new InvasionCountPresenter_Factory(viewProvider);
  }

  public static InvasionCountPresenter newInstance(InvasionCountContract.View view) {
    return new InvasionCountPresenter(view);
  }
}
