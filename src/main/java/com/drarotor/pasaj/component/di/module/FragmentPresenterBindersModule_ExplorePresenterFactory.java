/*
 * Answers requests for ExplorePresenter by asking FragmentPresenterBindersModule to build one from
 * the ExploreFragment that its provider currently yields. The static explorePresenter method holds
 * the actual call and the null check, and get() only supplies its arguments.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.ExplorePresenter;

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
public final class FragmentPresenterBindersModule_ExplorePresenterFactory implements Factory<ExplorePresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<ExploreFragment> fragmentProvider;

  private FragmentPresenterBindersModule_ExplorePresenterFactory(
      FragmentPresenterBindersModule module, Provider<ExploreFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ExplorePresenter get() {
    // Order matters here: the fragment is obtained first and is then passed with the module to
    // explorePresenter, whose null check guards the returned value.
    return explorePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_ExplorePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<ExploreFragment> fragmentProvider) {
    // Wraps both arguments without validation. A null module would only surface later, when get()
    // calls into it.
    return new FragmentPresenterBindersModule_ExplorePresenterFactory(module, fragmentProvider);
  }

  public static ExplorePresenter explorePresenter(FragmentPresenterBindersModule instance,
      ExploreFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.explorePresenter(fragment));
  }
}
