/*
 * Dagger factory for NewPostPresenter: get() asks the view provider for a value on each call and
 * passes it to the presenter constructor, so every get() returns a new presenter.
 */
package com.drarotor.pasaj.content.create.post;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NewPostPresenter_Factory implements Factory<NewPostPresenter> {
  private final Provider<NewPostContract.View> viewProvider;

  // Private, so instances come only from create().
  private NewPostPresenter_Factory(Provider<NewPostContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public NewPostPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static NewPostPresenter_Factory create(Provider<NewPostContract.View> viewProvider) {
    return new NewPostPresenter_Factory(viewProvider);
  }

  public static NewPostPresenter newInstance(NewPostContract.View view) {
    return new NewPostPresenter(view);
  }
}
