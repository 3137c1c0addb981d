/*
 * Dagger-generated factory that builds GoogleAccountPresenter objects from a provider of the
 * screen's View. Dagger supplies the presenter this way when it fills the fragment's mPresenter
 * field.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoogleAccountPresenter_Factory implements Factory<GoogleAccountPresenter> {
  private final Provider<GoogleAccountContract.View> viewProvider;

  private GoogleAccountPresenter_Factory(Provider<GoogleAccountContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public GoogleAccountPresenter get() {
    // Builds a new presenter on every call, passing it whatever View the provider returns at that
    // moment.
    return newInstance(viewProvider.get());
  }

  public static GoogleAccountPresenter_Factory create(
      Provider<GoogleAccountContract.View> viewProvider) {
    return new GoogleAccountPresenter_Factory(viewProvider);
  }

  /**
   * Builds a presenter from a View passed in directly, without going through the provider.
   */
  public static GoogleAccountPresenter newInstance(GoogleAccountContract.View view) {
    return new GoogleAccountPresenter(view);
  }
}
