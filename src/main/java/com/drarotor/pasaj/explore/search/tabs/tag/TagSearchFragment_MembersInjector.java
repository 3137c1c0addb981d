/*
 * Fills TagSearchFragment's mPresenter field: injectMembers asks the provider for a presenter on
 * each call and hands it to injectMPresenter, which writes the field directly. Because that write
 * comes from code in the same package, mPresenter is package-private rather than private.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TagSearchFragment_MembersInjector implements MembersInjector<TagSearchFragment> {
  private final Provider<TagSearchPresenter> mPresenterProvider;

  private TagSearchFragment_MembersInjector(Provider<TagSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TagSearchFragment> create(
      Provider<TagSearchPresenter> mPresenterProvider) {
    return new TagSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TagSearchFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment.mPresenter")
  public static void injectMPresenter(TagSearchFragment instance, TagSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
