/*
 * Dagger-generated factory that builds an AllSearchPresenter from a provided view. It has no
 * scope, so each get call reads a view from the provider and builds a new presenter, and with it a
 * new request.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AllSearchPresenter_Factory implements Factory<AllSearchPresenter> {
  private final Provider<AllSearchContract.View> viewProvider;

  private AllSearchPresenter_Factory(Provider<AllSearchContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public AllSearchPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static AllSearchPresenter_Factory create(Provider<AllSearchContract.View> viewProvider) {
    return new AllSearchPresenter_Factory(viewProvider);
  }

  /**
   * Builds a presenter straight from a view, with no provider involved.
   */
  public static AllSearchPresenter newInstance(AllSearchContract.View view) {
    return new AllSearchPresenter(view);
  }
}
