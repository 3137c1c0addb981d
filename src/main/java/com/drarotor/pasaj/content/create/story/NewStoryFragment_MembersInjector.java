/*
 * Dagger members injector for NewStoryFragment: injectMembers takes a presenter from the provider
 * on each call and writes it straight into mPresenter. Direct assignment works because that field
 * is package-visible and both classes share a package. Instances come only from create().
 */
package com.drarotor.pasaj.content.create.story;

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
public final class NewStoryFragment_MembersInjector implements MembersInjector<NewStoryFragment> {
  private final Provider<NewStoryPresenter> mPresenterProvider;

  private NewStoryFragment_MembersInjector(Provider<NewStoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewStoryFragment instance) {
    // The provider is asked again on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<NewStoryFragment> create(
      Provider<NewStoryPresenter> mPresenterProvider) {
    return new NewStoryFragment_MembersInjector(mPresenterProvider);
  }

  @InjectedFieldSignature("com.drarotor.pasaj.content.create.story.NewStoryFragment.mPresenter")
  public static void injectMPresenter(NewStoryFragment instance, NewStoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
