/*
 * Fills the fragment's modelFactory field for Dagger. create wraps a provider, and injectMembers
 * asks that provider for a ViewModelProvider.Factory and writes it into the instance. The static
 * injectModelFactory can also be called directly with a factory that is already built. Injection
 * must run before the fragment reads modelFactory, or the fragment sees whatever the field held
 * before.
 */
package com.drarotor.pasaj.games.snakes.game.find;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnakesFindOpponentsFragment_MembersInjector implements MembersInjector<SnakesFindOpponentsFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesFindOpponentsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesFindOpponentsFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesFindOpponentsFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesFindOpponentsFragment instance) {
    // The provider's get() is called on every injectMembers call, so each injected fragment
    // receives whatever the provider returns at that moment.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment.modelFactory")
  public static void injectModelFactory(SnakesFindOpponentsFragment instance,
      ViewModelProvider.Factory modelFactory) {
    // This writes the field directly from another class, so modelFactory must not be private in
    // the fragment.
    instance.modelFactory = modelFactory;
  }
}
