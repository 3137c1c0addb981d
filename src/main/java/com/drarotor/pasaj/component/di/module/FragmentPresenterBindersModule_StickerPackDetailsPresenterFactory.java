/*
 * Hands out StickerPackDetailsPresenter objects. Each get() pulls the StickerPackDetailsFragment
 * from the stored provider and routes it through the module's stickerPackDetailsPresenter method.
 * The static method applies the non-null check, so get() and direct callers both receive a checked
 * presenter.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsPresenter;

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
public final class FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory implements Factory<StickerPackDetailsPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<StickerPackDetailsFragment> fragmentProvider;

  private FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<StickerPackDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StickerPackDetailsPresenter get() {
    // The provider is consulted per call, so the fragment passed in is whatever it returns at that
    // moment.
    return stickerPackDetailsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<StickerPackDetailsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory(module, fragmentProvider);
  }

  public static StickerPackDetailsPresenter stickerPackDetailsPresenter(FragmentPresenterBindersModule instance,
      StickerPackDetailsFragment fragment) {
    // A null returned by the module is turned into a NullPointerException rather than being passed
    // back.
    return Preconditions.checkNotNullFromProvides(instance.stickerPackDetailsPresenter(fragment));
  }
}
