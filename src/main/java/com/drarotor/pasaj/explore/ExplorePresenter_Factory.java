/*
 * Dagger factory for ExplorePresenter. It holds a provider for the contract view and builds a new
 * presenter around that view on each get.
 */
package com.drarotor.pasaj.explore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExplorePresenter_Factory implements Factory<ExplorePresenter> {
  private final Provider<ExploreContract.View> viewProvider;

  private ExplorePresenter_Factory(Provider<ExploreContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ExplorePresenter get() {
    // No caching: each call resolves the view again and constructs a fresh presenter.
    return newInstance(viewProvider.get());
  }

  public static ExplorePresenter_Factory create(Provider<ExploreContract.View> viewProvider) {
    return new ExplorePresenter_Factory(viewProvider);
  }

  // Builds a presenter directly from a view already in hand, without going through a provider.
  public static ExplorePresenter newInstance(ExploreContract.View view) {
    return new ExplorePresenter(view);
  }
}
