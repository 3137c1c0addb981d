/*
 * Fills the ViewModelProvider.Factory field of a SnakesGameFragment for Dagger: create wraps a
 * provider, and injectMembers pulls one factory from it per call and hands it to
 * injectModelFactory, which assigns the field directly.
 */
package com.drarotor.pasaj.games.snakes.game;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnakesGameFragment_MembersInjector implements MembersInjector<SnakesGameFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesGameFragment_MembersInjector(Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesGameFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesGameFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesGameFragment instance) {
    // The provider is asked again on every injection, so injecting twice may store a different
    // factory, depending on the provider's scope.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.game.SnakesGameFragment.modelFactory")
  public static void injectModelFactory(SnakesGameFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // This direct write needs modelFactory to be visible from this package, so the fragment field
    // cannot be private.
    instance.modelFactory = modelFactory;
  }
}
