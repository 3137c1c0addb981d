/*
 * Dagger field injector for BingoClassSelectionFragment. create stores a provider of
 * ViewModelProvider.Factory, and each injectMembers call asks that provider for a factory and
 * writes it into the fragment's modelFactory field through injectModelFactory. The field stays
 * unset until injectMembers has run, so any code that reads it must come after injection.
 */
package com.drarotor.pasaj.games.bingo.game.cls;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BingoClassSelectionFragment_MembersInjector implements MembersInjector<BingoClassSelectionFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private BingoClassSelectionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<BingoClassSelectionFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new BingoClassSelectionFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(BingoClassSelectionFragment instance) {
    // get is called on every injection, so whether fragments share one factory depends on how the
    // provider is scoped.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment.modelFactory")
  public static void injectModelFactory(BingoClassSelectionFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
