/*
 * Dagger factory that builds UnlinkGoogleAccountPresenter from a view provider. Each get() asks
 * the provider for a view and returns a new presenter, so nothing is cached here. create wraps a
 * provider, and newInstance builds directly from a given view.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnlinkGoogleAccountPresenter_Factory implements Factory<UnlinkGoogleAccountPresenter> {
  private final Provider<UnlinkGoogleAccountContract.View> viewProvider;

  private UnlinkGoogleAccountPresenter_Factory(Provider<UnlinkGoogleAccountContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public UnlinkGoogleAccountPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static UnlinkGoogleAccountPresenter_Factory create(
      Provider<UnlinkGoogleAccountContract.View> viewProvider) {
    return new UnlinkGoogleAccountPresenter_Factory(viewProvider);
  }

  public static UnlinkGoogleAccountPresenter newInstance(UnlinkGoogleAccountContract.View view) {
    return new UnlinkGoogleAccountPresenter(view);
  }
}
