/*
 * Supplies the fragment's presenter field from a Provider. injectMembers gets a new presenter from
 * the provider on each call and assigns it through injectMPresenter.
 */
package com.drarotor.pasaj.market.sticker.all;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickerPacksFragment_MembersInjector implements MembersInjector<StickerPacksFragment> {
  private final Provider<StickerPacksPresenter> mPresenterProvider;

  private StickerPacksFragment_MembersInjector(Provider<StickerPacksPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StickerPacksFragment> create(
      Provider<StickerPacksPresenter> mPresenterProvider) {
    return new StickerPacksFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StickerPacksFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.market.sticker.all.StickerPacksFragment.mPresenter")
  public static void injectMPresenter(StickerPacksFragment instance, StickerPacksPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
