/*
 * Dagger field injector for BingoFindOpponentsFragment. It keeps a provider of
 * ViewModelProvider.Factory from create, and injectMembers fetches a factory from it and assigns
 * that factory to the fragment's modelFactory field through the static injectModelFactory. Until
 * injection runs, that field holds nothing, so anything reading it has to come after injection.
 */
package com.drarotor.pasaj.games.bingo.game.find;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BingoFindOpponentsFragment_MembersInjector implements MembersInjector<BingoFindOpponentsFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private BingoFindOpponentsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<BingoFindOpponentsFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new BingoFindOpponentsFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(BingoFindOpponentsFragment instance) {
    // Fetches a factory on each call rather than caching one; whether instances are reused is up
    // to the provider's scope.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment.modelFactory")
  public static void injectModelFactory(BingoFindOpponentsFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
