/*
 * Injects the presenter into the fragment's mPresenter field: create wraps a provider, and
 * injectMembers takes one presenter from it on each call and assigns it directly to the field.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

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
public final class StorySponsorshipFragment_MembersInjector implements MembersInjector<StorySponsorshipFragment> {
  private final Provider<StorySponsorshipPresenter> mPresenterProvider;

  private StorySponsorshipFragment_MembersInjector(
      Provider<StorySponsorshipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StorySponsorshipFragment> create(
      Provider<StorySponsorshipPresenter> mPresenterProvider) {
    return new StorySponsorshipFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StorySponsorshipFragment instance) {
    // Each call asks the provider again rather than caching a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment.mPresenter")
  public static void injectMPresenter(StorySponsorshipFragment instance,
      StorySponsorshipPresenter mPresenter) {
    // This direct write needs mPresenter to stay non-private and the fragment to stay in this
    // package.
    instance.mPresenter = mPresenter;
  }
}
