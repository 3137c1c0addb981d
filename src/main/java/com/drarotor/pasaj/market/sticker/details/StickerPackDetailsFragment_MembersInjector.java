/*
 * Dagger-generated injector for StickerPackDetailsFragment's mPresenter field: injectMembers takes
 * a presenter from the provider and assigns it through the static injectMPresenter.
 */
package com.drarotor.pasaj.market.sticker.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StickerPackDetailsFragment_MembersInjector implements MembersInjector<StickerPackDetailsFragment> {
  private final Provider<StickerPackDetailsPresenter> mPresenterProvider;

  private StickerPackDetailsFragment_MembersInjector(
      Provider<StickerPackDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StickerPackDetailsFragment> create(
      Provider<StickerPackDetailsPresenter> mPresenterProvider) {
    return new StickerPackDetailsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StickerPackDetailsFragment instance) {
    // The provider is asked again on every call, and the factory behind it builds a new presenter
    // on each get.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment.mPresenter")
  public static void injectMPresenter(StickerPackDetailsFragment instance,
      StickerPackDetailsPresenter mPresenter) {
    // The direct field write works because the injector sits in the fragment's package and
    // mPresenter is not private.
    instance.mPresenter = mPresenter;
  }
}
