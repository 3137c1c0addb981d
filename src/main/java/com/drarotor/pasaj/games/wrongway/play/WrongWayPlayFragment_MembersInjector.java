/*
 * Fills the modelFactory field of WrongWayPlayFragment for Dagger. The injectMembers method draws
 * a ViewModelProvider.Factory from the provider given to create and writes it straight into the
 * field through injectModelFactory. The fragment must be injected before it reads modelFactory,
 * since nothing here gives the field a default.
 */
package com.drarotor.pasaj.games.wrongway.play;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WrongWayPlayFragment_MembersInjector implements MembersInjector<WrongWayPlayFragment> {
  private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

  private WrongWayPlayFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    this.modelFactoryProvider = modelFactoryProvider;
  }

  public static MembersInjector<WrongWayPlayFragment> create(
      Provider<ViewModelProvider.Factory> modelFactoryProvider) {
    return new WrongWayPlayFragment_MembersInjector(modelFactoryProvider);
  }

  @Override
  public void injectMembers(WrongWayPlayFragment instance) {
    injectModelFactory(instance, modelFactoryProvider.get());
  }

  /**
   * Static, so the same assignment can be made without an injector instance; the annotation
   * records which field it writes. The field is assigned directly, so it must stay visible from
   * this package.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment.modelFactory")
  public static void injectModelFactory(WrongWayPlayFragment instance,
      ViewModelProvider.Factory modelFactory) {
    instance.modelFactory = modelFactory;
  }
}
