/*
 * Provides GoogleAccountPresenter for injection by combining FragmentPresenterBindersModule with a
 * provider of GoogleAccountFragment. A request flows from get() through the fragment provider into
 * the static helper, which invokes the module and enforces a non-null return.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountPresenter;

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
public final class FragmentPresenterBindersModule_GoogleAccountPresenterFactory implements Factory<GoogleAccountPresenter> {
  private final FragmentPresenterBindersModule module;

  // Read only inside get(), so whichever fragment the provider returns at that moment is the one
  // the presenter receives.
  private final Provider<GoogleAccountFragment> fragmentProvider;

  private FragmentPresenterBindersModule_GoogleAccountPresenterFactory(
      FragmentPresenterBindersModule module, Provider<GoogleAccountFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GoogleAccountPresenter get() {
    // Each invocation produces whatever the module returns now. The factory adds no caching of its
    // own.
    return googleAccountPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_GoogleAccountPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<GoogleAccountFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_GoogleAccountPresenterFactory(module, fragmentProvider);
  }

  public static GoogleAccountPresenter googleAccountPresenter(
      FragmentPresenterBindersModule instance, GoogleAccountFragment fragment) {
    // checkNotNullFromProvides makes a null presenter fail fast with NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNullFromProvides(instance.googleAccountPresenter(fragment));
  }
}
