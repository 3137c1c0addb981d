/*
 * Fills AllSearchFragment's mPresenter field from a provider for Dagger member injection. create
 * wraps the provider, and each injectMembers call takes one presenter from it and assigns it
 * through injectMPresenter.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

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
public final class AllSearchFragment_MembersInjector implements MembersInjector<AllSearchFragment> {
  private final Provider<AllSearchPresenter> mPresenterProvider;

  private AllSearchFragment_MembersInjector(Provider<AllSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllSearchFragment> create(
      Provider<AllSearchPresenter> mPresenterProvider) {
    return new AllSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllSearchFragment instance) {
    // The provider is asked again on every injection, so whether fragments share a presenter
    // depends on how that provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment.mPresenter")
  public static void injectMPresenter(AllSearchFragment instance,
      AllSearchPresenter mPresenter) {
    // Direct assignment works because mPresenter has package access and this class sits in the
    // same package.
    instance.mPresenter = mPresenter;
  }
}
