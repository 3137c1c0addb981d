/*
 * Builds AppsPresenter instances for injection: each get() takes a view from the provider and
 * calls the presenter constructor, so every call yields a new presenter.
 */
package com.drarotor.pasaj.apps;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppsPresenter_Factory implements Factory<AppsPresenter> {
  private final Provider<AppsContract.View> viewProvider;

  private AppsPresenter_Factory(Provider<AppsContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public AppsPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static AppsPresenter_Factory create(Provider<AppsContract.View> viewProvider) {
    return new AppsPresenter_Factory(viewProvider);
  }

  /**
   * Static construction path that skips the provider and takes the view directly.
   */
  public static AppsPresenter newInstance(AppsContract.View view) {
    return new AppsPresenter(view);
  }
}
