/*
 * Dagger factory that builds an InventoryPresenter from a provided InventoryContract.View.
 */
package com.drarotor.pasaj.profile.inventory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InventoryPresenter_Factory implements Factory<InventoryPresenter> {
  private final Provider<InventoryContract.View> viewProvider;

  private InventoryPresenter_Factory(Provider<InventoryContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public InventoryPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static InventoryPresenter_Factory create(Provider<InventoryContract.View> viewProvider) {
    return new InventoryPresenter_Factory(viewProvider);
  }

  /**
   * Lets callers build a presenter from a view they already hold, without going through a
   * provider.
   */
  public static InventoryPresenter newInstance(InventoryContract.View view) {
    return new InventoryPresenter(view);
  }
}
