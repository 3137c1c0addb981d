/*
 * Builds an AllSearchPresenter for Dagger: get takes an AllSearchFragment from fragmentProvider
 * and passes it, with the stored module, to the static allSearchPresenter. That method calls the
 * module's allSearchPresenter and rejects a null result.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_AllSearchPresenterFactory implements Factory<AllSearchPresenter> {
  private final FragmentPresenterBindersModule module;

  /**
   * This provider is asked again on every get call, so the fragment handed to the module is
   * whatever the provider yields at that moment.
   */
  private final Provider<AllSearchFragment> fragmentProvider;

  private FragmentPresenterBindersModule_AllSearchPresenterFactory(
      FragmentPresenterBindersModule module, Provider<AllSearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AllSearchPresenter get() {
    return allSearchPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_AllSearchPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<AllSearchFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_AllSearchPresenterFactory(module, fragmentProvider);
  }

  /**
   * Public and static, so a caller that already holds a module and a fragment can build the
   * presenter without a factory instance; a null from the module raises NullPointerException here.
   */
  public static AllSearchPresenter allSearchPresenter(FragmentPresenterBindersModule instance,
      AllSearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.allSearchPresenter(fragment));
  }
}
