/*
 * Dagger members injector for the details SnakesLeaderboardFragment that assigns its modelFactory
 * field. A provider of ViewModelProvider.Factory is captured by create, and injectMembers resolves
 * it once per call and hands the result to injectModelFactory. Since the field is written from
 * outside the class, it can't be private, and code reading it must run after injection.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SnakesLeaderboardFragment_MembersInjector implements MembersInjector<SnakesLeaderboardFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesLeaderboardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesLeaderboardFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesLeaderboardFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesLeaderboardFragment instance) {
    // Each injection asks the provider again rather than reusing an earlier factory.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this static setter writes.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment.modelFactory")
  public static void injectModelFactory(SnakesLeaderboardFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // Plain assignment that overwrites any earlier value and accepts null.
    instance.modelFactory = modelFactory;
  }
}
