/*
 * Provides an AppsPresenter by reading an AppsFragment from fragmentProvider and passing it to the
 * module's appsPresenter method through the static helper, which checks that the result is not
 * null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.AppsPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_AppsPresenterFactory implements Factory<AppsPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<AppsFragment> fragmentProvider;

  /**
   * Private, so instances come only from create, which takes the module and fragment provider that
   * the factory keeps for its lifetime.
   */
  private FragmentPresenterBindersModule_AppsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<AppsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AppsPresenter get() {
    // Calls the module each time, so repeated get calls return presenters from separate module
    // calls; this class does no caching.
    return appsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_AppsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<AppsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_AppsPresenterFactory(module, fragmentProvider);
  }

  public static AppsPresenter appsPresenter(FragmentPresenterBindersModule instance,
      AppsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.appsPresenter(fragment));
  }
}
