/*
 * Sets TagDetailsFragment's mPresenter field. create wraps a presenter provider, and injectMembers
 * takes one presenter from it and assigns it straight to the package-visible field.
 */
package com.drarotor.pasaj.details.tag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata({
})
public final class TagDetailsFragment_MembersInjector implements MembersInjector<TagDetailsFragment> {
  private final Provider<TagDetailsPresenter> mPresenterProvider;

  private TagDetailsFragment_MembersInjector(Provider<TagDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TagDetailsFragment> create(
      Provider<TagDetailsPresenter> mPresenterProvider) {
    return new TagDetailsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TagDetailsFragment instance) {
    // Each call asks the provider again; whether that yields a new or a shared presenter depends
    // on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.details.tag.TagDetailsFragment.mPresenter")
  public static void injectMPresenter(TagDetailsFragment instance, TagDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
