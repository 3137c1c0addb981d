/*
 * Injects the ViewModelProvider.Factory that a SnakesClassSelectionFragment needs: create stores a
 * provider, and injectMembers takes a value from it and passes it to the static
 * injectModelFactory, which writes the fragment's field.
 */
package com.drarotor.pasaj.games.snakes.game.cls;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SnakesClassSelectionFragment_MembersInjector implements MembersInjector<SnakesClassSelectionFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private SnakesClassSelectionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<SnakesClassSelectionFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new SnakesClassSelectionFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(SnakesClassSelectionFragment instance) {
    // No caching happens here, so each injectMembers call fetches from the provider anew.
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * Callers that already hold a factory can use this static method directly and skip the provider;
   * the annotation records the target field's full name.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment.modelFactory")
  public static void injectModelFactory(SnakesClassSelectionFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
