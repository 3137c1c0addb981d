/*
 * Builds VerifyPresenter instances for dependency injection. Each get() asks the view provider for
 * the current view and constructs a new presenter around it.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPresenter_Factory implements Factory<VerifyPresenter> {
  private final Provider<VerifyContract.View> viewProvider;

  private VerifyPresenter_Factory(Provider<VerifyContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public VerifyPresenter get() {
    // Each call creates a separate presenter with its own VerifyRequest.
    return newInstance(viewProvider.get());
  }

  public static VerifyPresenter_Factory create(Provider<VerifyContract.View> viewProvider) {
    return new VerifyPresenter_Factory(viewProvider);
  }

  public static VerifyPresenter newInstance(VerifyContract.View view) {
    return new VerifyPresenter(view);
  }
}
