/*
 * Creates InventoryPresenter instances for the graph. get() takes an InventoryFragment from its
 * provider and forwards it with FragmentPresenterBindersModule to the static inventoryPresenter,
 * which calls the module and refuses null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.profile.inventory.InventoryPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_InventoryPresenterFactory implements Factory<InventoryPresenter> {
  // The module that performs the actual construction, held for the lifetime of this factory.
  private final FragmentPresenterBindersModule module;

  private final Provider<InventoryFragment> fragmentProvider;

  private FragmentPresenterBindersModule_InventoryPresenterFactory(
      FragmentPresenterBindersModule module, Provider<InventoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public InventoryPresenter get() {
    // The fragment is resolved before the module call because the module method needs it as its
    // argument.
    return inventoryPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_InventoryPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<InventoryFragment> fragmentProvider) {
    // Stores both references unchecked. Problems with either appear only when get() runs.
    return new FragmentPresenterBindersModule_InventoryPresenterFactory(module, fragmentProvider);
  }

  public static InventoryPresenter inventoryPresenter(FragmentPresenterBindersModule instance,
      InventoryFragment fragment) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.inventoryPresenter(fragment));
  }
}
