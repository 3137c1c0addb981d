/*
 * Supplies a CastleGamePresenter to Dagger: get obtains a CastleGameFragment from fragmentProvider
 * and passes it, with the module, to castleGamePresenter, which calls the module and checks that
 * the result is not null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.CastleGamePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is stored only as a name string, and this class keeps no presenter, so each get call
 * goes back to the module.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_CastleGamePresenterFactory implements Factory<CastleGamePresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<CastleGameFragment> fragmentProvider;

  private FragmentPresenterBindersModule_CastleGamePresenterFactory(
      FragmentPresenterBindersModule module, Provider<CastleGameFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CastleGamePresenter get() {
    return castleGamePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_CastleGamePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<CastleGameFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_CastleGamePresenterFactory(module, fragmentProvider);
  }

  public static CastleGamePresenter castleGamePresenter(FragmentPresenterBindersModule instance,
      CastleGameFragment fragment) {
    // A null returned by the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.castleGamePresenter(fragment));
  }
}
