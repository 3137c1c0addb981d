/*
 * Dagger-generated factory for StickerPackDetailsPresenter: get takes the view from the provider
 * and passes it to newInstance, which calls the injected constructor, so each get builds a new
 * presenter. create wraps a view provider in a factory.
 */
package com.drarotor.pasaj.market.sticker.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StickerPackDetailsPresenter_Factory implements Factory<StickerPackDetailsPresenter> {
  private final Provider<StickerPackDetailsContract.View> viewProvider;

  private StickerPackDetailsPresenter_Factory(Provider<StickerPackDetailsContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public StickerPackDetailsPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static StickerPackDetailsPresenter_Factory create(
      Provider<StickerPackDetailsContract.View> viewProvider) {
    return new StickerPackDetailsPresenter_Factory(viewProvider);
  }

  public static StickerPackDetailsPresenter newInstance(StickerPackDetailsContract.View view) {
    return new StickerPackDetailsPresenter(view);
  }
}
