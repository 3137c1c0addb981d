/*
 * Dagger-generated injector that sets NewPostFragment's mPresenter field from a provider. create
 * wraps the provider, and each injectMembers call fetches a presenter from it and assigns it
 * through the static injectMPresenter, which relies on the field's package access.
 */
package com.drarotor.pasaj.content.create.post;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "DaggerInternal",
    "GenericBoundedWildcard",
    "unchecked"
})
public final class NewPostFragment_MembersInjector implements MembersInjector<NewPostFragment> {
  private final Provider<NewPostPresenter> mPresenterProvider;

  private NewPostFragment_MembersInjector(Provider<NewPostPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewPostFragment> create(
      Provider<NewPostPresenter> mPresenterProvider) {
    return new NewPostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewPostFragment instance) {
    // Calls get on every injection, so whether fragments share a presenter depends on how the
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.content.create.post.NewPostFragment.mPresenter")
  public static void injectMPresenter(NewPostFragment instance, NewPostPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
