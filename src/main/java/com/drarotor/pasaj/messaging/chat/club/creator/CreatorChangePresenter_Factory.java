package com.drarotor.pasaj.messaging.chat.club.creator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreatorChangePresenter_Factory implements Factory<CreatorChangePresenter> {
  private final Provider<CreatorChangeContract.View> viewProvider;

  private CreatorChangePresenter_Factory(Provider<CreatorChangeContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public CreatorChangePresenter get() {
    // No caching here: each get() builds a new presenter.
    return newInstance(viewProvider.get());
  }

  public static CreatorChangePresenter_Factory create(
      Provider<CreatorChangeContract.View> viewProvider) {
    return new CreatorChangePresenter_Factory(viewProvider);
  }

  /**
   * A static entry point that builds the presenter from an already resolved view.
   */
  public static CreatorChangePresenter newInstance(CreatorChangeContract.View view) {
    return new CreatorChangePresenter(view);
  }
}
