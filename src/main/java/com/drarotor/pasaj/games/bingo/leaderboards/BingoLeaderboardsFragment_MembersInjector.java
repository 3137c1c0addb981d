/*
 * A Dagger members injector that fills BingoLeaderboardsFragment.modelFactory. create stores a
 * ViewModelProvider.Factory provider. injectMembers fetches a factory from that provider and
 * passes it to the static injectModelFactory, which assigns the field directly.
 */
package com.drarotor.pasaj.games.bingo.leaderboards;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BingoLeaderboardsFragment_MembersInjector implements MembersInjector<BingoLeaderboardsFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private BingoLeaderboardsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<BingoLeaderboardsFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new BingoLeaderboardsFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(BingoLeaderboardsFragment instance) {
    // Until this runs, modelFactory keeps whatever value the fragment already had.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this method writes. The direct assignment needs that
   * field to be reachable from this package.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment.modelFactory")
  public static void injectModelFactory(BingoLeaderboardsFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
