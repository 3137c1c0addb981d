/*
 * Supplies a StickerPacksPresenter for a StickerPacksFragment by delegating to the module's
 * stickerPacksPresenter method and checking the result for null. The fields are set once, through
 * create() and the private constructor. get() keeps nothing between calls.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksPresenter;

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
public final class FragmentPresenterBindersModule_StickerPacksPresenterFactory implements Factory<StickerPacksPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<StickerPacksFragment> fragmentProvider;

  private FragmentPresenterBindersModule_StickerPacksPresenterFactory(
      FragmentPresenterBindersModule module, Provider<StickerPacksFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StickerPacksPresenter get() {
    return stickerPacksPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_StickerPacksPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<StickerPacksFragment> fragmentProvider) {
    // The only way to obtain the factory; it keeps the given module and provider without checking
    // them, and uses them on every later get().
    return new FragmentPresenterBindersModule_StickerPacksPresenterFactory(module, fragmentProvider);
  }

  public static StickerPacksPresenter stickerPacksPresenter(FragmentPresenterBindersModule instance,
      StickerPacksFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.stickerPacksPresenter(fragment));
  }
}
