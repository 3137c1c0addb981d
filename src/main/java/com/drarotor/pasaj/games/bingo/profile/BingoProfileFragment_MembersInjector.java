/*
 * Dagger members injector that sets the bingo profile fragment's modelFactory field. injectMembers
 * takes a factory from the provider on each call and passes it to the static injectModelFactory,
 * which assigns the field directly. That assignment works only while the field is visible from
 * this package.
 */
package com.drarotor.pasaj.games.bingo.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BingoProfileFragment_MembersInjector implements MembersInjector<BingoProfileFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private BingoProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  @Override
  public void injectMembers(BingoProfileFragment instance) {
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  public static MembersInjector<BingoProfileFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new BingoProfileFragment_MembersInjector(modelFactoryProvider);
  }

  /**
   * The annotation records the exact field written below. The plain assignment replaces any
   * factory set earlier, and nothing checks for null.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment.modelFactory")
  public static void injectModelFactory(BingoProfileFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
