/*
 * Builds a TagSearchPresenter for injection. Each get call pulls a view from the provider and
 * passes it to the presenter's constructor, with no caching here, so every call yields a new
 * presenter.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TagSearchPresenter_Factory implements Factory<TagSearchPresenter> {
  private final Provider<TagSearchContract.View> viewProvider;

  private TagSearchPresenter_Factory(Provider<TagSearchContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public TagSearchPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static TagSearchPresenter_Factory create(Provider<TagSearchContract.View> viewProvider) {
    return new TagSearchPresenter_Factory(viewProvider);
  }

  public static TagSearchPresenter newInstance(TagSearchContract.View view) {
    return new TagSearchPresenter(view);
  }
}
