/*
 * Turns a GameProfileFragment provider and FragmentPresenterBindersModule into a source of
 * GameProfilePresenter. Every get() resolves the fragment, delegates creation to the module, and
 * verifies the result is non-null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfilePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded as metadata only. Nothing in this class stores the presenter, so repeated
 * get() calls each build a new one through the module.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_GameProfilePresenterFactory implements Factory<GameProfilePresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<GameProfileFragment> fragmentProvider;

  private FragmentPresenterBindersModule_GameProfilePresenterFactory(
      FragmentPresenterBindersModule module, Provider<GameProfileFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GameProfilePresenter get() {
    // Delegates to the static method so the provider path and the direct path share one
    // null-checked call.
    return gameProfilePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_GameProfilePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<GameProfileFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_GameProfilePresenterFactory(module, fragmentProvider);
  }

  public static GameProfilePresenter gameProfilePresenter(FragmentPresenterBindersModule instance,
      GameProfileFragment fragment) {
    // A null result from gameProfilePresenter raises NullPointerException here, before the value
    // leaves the factory.
    return Preconditions.checkNotNullFromProvides(instance.gameProfilePresenter(fragment));
  }
}
