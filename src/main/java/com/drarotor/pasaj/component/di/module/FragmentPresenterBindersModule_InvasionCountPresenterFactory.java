/*
 * Yields InvasionCountPresenter by giving the module an InvasionCountDialog. Despite the field
 * name fragmentProvider, the value it supplies is that dialog. Each request resolves the dialog,
 * calls the module's invasionCountPresenter method and null-checks the result.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.castle.game.InvasionCountPresenter;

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
public final class FragmentPresenterBindersModule_InvasionCountPresenterFactory implements Factory<InvasionCountPresenter> {
  private final FragmentPresenterBindersModule module;

  // Supplies the InvasionCountDialog that is passed as the presenter's argument, and it is
  // consulted once per get().
  private final Provider<InvasionCountDialog> fragmentProvider;

  private FragmentPresenterBindersModule_InvasionCountPresenterFactory(
      FragmentPresenterBindersModule module, Provider<InvasionCountDialog> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public InvasionCountPresenter get() {
    // No presenter is retained, so every call reaches the module again with the dialog the
    // provider returns at that moment.
    return invasionCountPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_InvasionCountPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<InvasionCountDialog> fragmentProvider) {
    return new FragmentPresenterBindersModule_InvasionCountPresenterFactory(module, fragmentProvider);
  }

  public static InvasionCountPresenter invasionCountPresenter(
      FragmentPresenterBindersModule instance, InvasionCountDialog dialog) {
    // A null return from the module's invasionCountPresenter method becomes a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.invasionCountPresenter(dialog));
  }
}
