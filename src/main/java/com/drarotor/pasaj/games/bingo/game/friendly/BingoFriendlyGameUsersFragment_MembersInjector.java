/*
 * Dagger field injector for BingoFriendlyGameUsersFragment. create keeps a provider of
 * ViewModelProvider.Factory, and every injectMembers call obtains a factory from it and stores
 * that factory in the fragment's modelFactory field through injectModelFactory. The fragment
 * cannot use modelFactory before this runs, because the field is filled only here.
 */
package com.drarotor.pasaj.games.bingo.game.friendly;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BingoFriendlyGameUsersFragment_MembersInjector implements MembersInjector<BingoFriendlyGameUsersFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private BingoFriendlyGameUsersFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<BingoFriendlyGameUsersFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new BingoFriendlyGameUsersFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(BingoFriendlyGameUsersFragment instance) {
    // The provider is asked afresh on each injection, so two fragments get the same factory only
    // if the provider is scoped to return one.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment.modelFactory")
  public static void injectModelFactory(BingoFriendlyGameUsersFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
