/*
 * Creates StickerPacksPresenter instances, getting the view from the given Provider on every get
 * call. newInstance builds a presenter directly from a view without using a provider.
 */
package com.drarotor.pasaj.market.sticker.all;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickerPacksPresenter_Factory implements Factory<StickerPacksPresenter> {
  private final Provider<StickerPacksContract.View> viewProvider;

  private StickerPacksPresenter_Factory(Provider<StickerPacksContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public StickerPacksPresenter get() {
    // Each call makes a new presenter. No instance is cached here.
    return newInstance(viewProvider.get());
  }

  public static StickerPacksPresenter_Factory create(Provider<StickerPacksContract.View> viewProvider) {
    return new StickerPacksPresenter_Factory(viewProvider);
  }

  public static StickerPacksPresenter newInstance(StickerPacksContract.View view) {
    return new StickerPacksPresenter(view);
  }
}
