/*
 * Dagger members injector that sets MinerFragment.presenter from a provider; callers build it
 * through create and then call injectMembers on each fragment instance.
 */
package com.drarotor.pasaj.games.miner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MinerFragment_MembersInjector implements MembersInjector<MinerFragment> {
  private final Provider<MinerPresenter> presenterProvider;

  private MinerFragment_MembersInjector(Provider<MinerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MinerFragment> create(
      Provider<MinerPresenter> presenterProvider) {
    return new MinerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MinerFragment instance) {
    // Asks the provider for a presenter on each call; whether that object is fresh or shared
    // depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.games.miner.MinerFragment.presenter")
  public static void injectPresenter(MinerFragment instance, MinerPresenter presenter) {
    instance.presenter = presenter;
  }
}
