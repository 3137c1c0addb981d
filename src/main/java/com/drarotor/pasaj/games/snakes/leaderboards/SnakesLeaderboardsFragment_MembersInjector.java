/*
 * Dagger members injector that sets the modelFactory field of a SnakesLeaderboardsFragment. create
 * wraps a provider of ViewModelProvider.Factory, and injectMembers takes one factory from it and
 * passes it to injectModelFactory, which writes the field directly. The field therefore can't be
 * private, and it stays unset until injectMembers has run.
 */
package com.drarotor.pasaj.games.snakes.leaderboards;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SnakesLeaderboardsFragment_MembersInjector implements MembersInjector<SnakesLeaderboardsFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesLeaderboardsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesLeaderboardsFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesLeaderboardsFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesLeaderboardsFragment instance) {
    // A new provider lookup happens on each injection, so injecting two fragments may give them
    // different factories.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method assigns.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment.modelFactory")
  public static void injectModelFactory(SnakesLeaderboardsFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // A direct field write with no check, so a null factory is stored as it is.
    instance.modelFactory = modelFactory;
  }
}
