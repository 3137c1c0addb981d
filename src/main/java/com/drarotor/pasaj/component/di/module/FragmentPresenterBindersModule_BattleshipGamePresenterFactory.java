/*
 * Provides the BattleshipGameContract.Presenter binding: get takes a BattleshipGameFragment from
 * fragmentProvider and hands it, with the module, to battleshipGamePresenter, which calls the
 * module and checks for null. The bound type is the contract interface, so callers get whatever
 * implementation the module returns.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.games.battleship.game.BattleshipGameContract;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_BattleshipGamePresenterFactory implements Factory<BattleshipGameContract.Presenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<BattleshipGameFragment> fragmentProvider;

  private FragmentPresenterBindersModule_BattleshipGamePresenterFactory(
      FragmentPresenterBindersModule module, Provider<BattleshipGameFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BattleshipGameContract.Presenter get() {
    // Each call reaches the module again, and no presenter is kept between calls here.
    return battleshipGamePresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_BattleshipGamePresenterFactory create(
      FragmentPresenterBindersModule module, Provider<BattleshipGameFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_BattleshipGamePresenterFactory(module, fragmentProvider);
  }

  public static BattleshipGameContract.Presenter battleshipGamePresenter(
      FragmentPresenterBindersModule instance, BattleshipGameFragment fragment) {
    // A null from the module becomes a NullPointerException at this point rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.battleshipGamePresenter(fragment));
  }
}
