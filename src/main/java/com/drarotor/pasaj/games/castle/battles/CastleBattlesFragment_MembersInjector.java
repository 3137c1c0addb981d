/*
 * Dagger members injector that fills the castle battles fragment's modelFactory field. Each
 * injectMembers call pulls a factory from the provider and passes it to the static
 * injectModelFactory. injectModelFactory writes the field directly, so the field cannot be
 * private.
 */
package com.drarotor.pasaj.games.castle.battles;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CastleBattlesFragment_MembersInjector implements MembersInjector<CastleBattlesFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private CastleBattlesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  @Override
  public void injectMembers(CastleBattlesFragment instance) {
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  public static MembersInjector<CastleBattlesFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new CastleBattlesFragment_MembersInjector(modelFactoryProvider);
  }

  /**
   * The annotation names the field being written. Calling this again overwrites the previous
   * factory, and a null argument is stored as is.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment.modelFactory")
  public static void injectModelFactory(CastleBattlesFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
