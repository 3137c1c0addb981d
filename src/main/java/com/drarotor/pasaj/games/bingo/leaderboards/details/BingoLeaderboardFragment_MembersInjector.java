/*
 * A Dagger members injector for BingoLeaderboardFragment. create keeps a ViewModelProvider.Factory
 * provider. injectMembers takes a factory from it and passes it to the static injectModelFactory,
 * which writes the fragment's modelFactory field.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BingoLeaderboardFragment_MembersInjector implements MembersInjector<BingoLeaderboardFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private BingoLeaderboardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<BingoLeaderboardFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new BingoLeaderboardFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(BingoLeaderboardFragment instance) {
    // A factory is requested from the provider on every injection, and before injection the field
    // holds its prior value.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * The annotation records which field is written. The assignment below needs that field to be
   * visible within this package.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment.modelFactory")
  public static void injectModelFactory(BingoLeaderboardFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
