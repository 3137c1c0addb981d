/*
 * Dagger factory that builds a ProfilePresenter from a profile view. create stores the view
 * provider, and each get pulls a view from it and constructs a presenter through newInstance.
 */
package com.drarotor.pasaj.profile;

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
    "rawtypes"
})
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<ProfileContract.View> viewProvider;

  private ProfilePresenter_Factory(Provider<ProfileContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(viewProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<ProfileContract.View> viewProvider) {
    return new ProfilePresenter_Factory(viewProvider);
  }

  // Can be used without a provider when a view is already at hand, and always constructs a new
  // presenter.
  public static ProfilePresenter newInstance(ProfileContract.View view) {
    return new ProfilePresenter(view);
  }
}
