/*
 * Creates a ProfilePresenter by handing the ProfileFragment from its provider to the module's
 * profilePresenter method and rejecting a null result. create() is the only way to get an
 * instance. The static profilePresenter method holds the actual construction step, and get()
 * reuses it.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.ProfilePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<ProfileFragment> fragmentProvider;

  private FragmentPresenterBindersModule_ProfilePresenterFactory(
      FragmentPresenterBindersModule module, Provider<ProfileFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Each call asks the provider again and builds a new presenter; any reuse across calls has to
    // happen outside this class.
    return profilePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_ProfilePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<ProfileFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_ProfilePresenterFactory(module, fragmentProvider);
  }

  public static ProfilePresenter profilePresenter(FragmentPresenterBindersModule instance,
      ProfileFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.profilePresenter(fragment));
  }
}
