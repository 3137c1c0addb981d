/*
 * Builds CommentsPresenter instances for dependency injection from a view provider and a comment
 * id provider. get fetches both values at each call and passes them to newInstance, which calls
 * the constructor and can also be used without providers.
 */
package com.drarotor.pasaj.comment;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentsPresenter_Factory implements Factory<CommentsPresenter> {
  private final Provider<CommentsContract.View> viewProvider;

  // Boxed id; it is unboxed to long when passed to newInstance, so a null value throws
  // NullPointerException.
  private final Provider<Long> idProvider;

  private CommentsPresenter_Factory(Provider<CommentsContract.View> viewProvider,
      Provider<Long> idProvider) {
    this.viewProvider = viewProvider;
    this.idProvider = idProvider;
  }

  @Override
  public CommentsPresenter get() {
    // Creates a new presenter with freshly provided values on every call.
    return newInstance(viewProvider.get(), idProvider.get());
  }

  public static CommentsPresenter_Factory create(Provider<CommentsContract.View> viewProvider,
      Provider<Long> idProvider) {
    return new CommentsPresenter_Factory(viewProvider, idProvider);
  }

  public static CommentsPresenter newInstance(CommentsContract.View view, long id) {
    return new CommentsPresenter(view, id);
  }
}
