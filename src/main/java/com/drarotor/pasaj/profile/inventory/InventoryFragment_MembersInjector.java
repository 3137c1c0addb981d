/*
 * Dagger members injector that fills InventoryFragment's presenter field from a provider.
 * injectMembers asks the provider for a presenter each time it runs, and the static
 * injectPresenter can also be called directly with a presenter already in hand.
 */
package com.drarotor.pasaj.profile.inventory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class InventoryFragment_MembersInjector implements MembersInjector<InventoryFragment> {
  private final Provider<InventoryPresenter> presenterProvider;

  private InventoryFragment_MembersInjector(Provider<InventoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InventoryFragment> create(
      Provider<InventoryPresenter> presenterProvider) {
    return new InventoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InventoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.profile.inventory.InventoryFragment.presenter")
  public static void injectPresenter(InventoryFragment instance, InventoryPresenter presenter) {
    // Writes the field directly, so presenter cannot be private, and it is set only when injection
    // runs, not when the fragment is constructed.
    instance.presenter = presenter;
  }
}
