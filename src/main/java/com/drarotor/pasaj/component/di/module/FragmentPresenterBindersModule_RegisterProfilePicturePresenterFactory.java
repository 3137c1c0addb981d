/*
 * Turns a RegisterProfilePictureFragment into its RegisterProfilePicturePresenter. get() asks the
 * provider for the fragment, then the static registerProfilePicturePresenter method calls the
 * module and throws if the module returned null. The factory is built only through create(), which
 * fixes its module and provider for its whole life.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePicturePresenter;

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
public final class FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory implements Factory<RegisterProfilePicturePresenter> {
  private final FragmentPresenterBindersModule module;

  // Holds a provider and not a fragment, so the fragment is obtained again each time a presenter
  // is requested.
  private final Provider<RegisterProfilePictureFragment> fragmentProvider;

  private FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory(
      FragmentPresenterBindersModule module, Provider<RegisterProfilePictureFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RegisterProfilePicturePresenter get() {
    // No caching happens here: two calls give two separate presenter objects unless the module
    // itself returns the same one.
    return registerProfilePicturePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<RegisterProfilePictureFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory(module, fragmentProvider);
  }

  public static RegisterProfilePicturePresenter registerProfilePicturePresenter(FragmentPresenterBindersModule instance,
      RegisterProfilePictureFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.registerProfilePicturePresenter(fragment));
  }
}
