/*
 * Dagger factory that builds a TagDetailsPresenter from a view provider and a tag title provider.
 */
package com.drarotor.pasaj.details.tag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TagDetailsPresenter_Factory implements Factory<TagDetailsPresenter> {
  private final Provider<TagDetailsContract.View> viewProvider;

  private final Provider<String> tagTitleProvider;

  private TagDetailsPresenter_Factory(Provider<TagDetailsContract.View> viewProvider,
      Provider<String> tagTitleProvider) {
    this.viewProvider = viewProvider;
    this.tagTitleProvider = tagTitleProvider;
  }

  @Override
  public TagDetailsPresenter get() {
    // Reads both providers on each call and returns a new presenter. Because that constructor
    // sends the main request at once, every get() starts a network call.
    return newInstance(viewProvider.get(), tagTitleProvider.get());
  }

  public static TagDetailsPresenter_Factory create(
      Provider<TagDetailsContract.View> viewProvider, Provider<String> tagTitleProvider) {
    return new TagDetailsPresenter_Factory(viewProvider, tagTitleProvider);
  }

  /**
   * Builds directly from values the caller already holds, without going through the providers.
   */
  public static TagDetailsPresenter newInstance(TagDetailsContract.View view, String tagTitle) {
    return new TagDetailsPresenter(view, tagTitle);
  }
}
