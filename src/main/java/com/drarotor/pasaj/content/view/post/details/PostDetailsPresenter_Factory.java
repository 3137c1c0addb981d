/*
 * Dagger-generated factory that builds a PostDetailsPresenter from five providers. Each get() asks
 * every provider for a value and passes them all to newInstance, so each call builds a new
 * presenter, and create wraps the providers in a factory.
 */
package com.drarotor.pasaj.content.view.post.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostDetailsPresenter_Factory implements Factory<PostDetailsPresenter> {
  private final Provider<PostDetailsContract.View> viewProvider;

  private final Provider<Integer> fragmentTypeProvider;

  private final Provider<String> userIdProvider;

  private final Provider<ArrayList<String>> sponsoredIdsProvider;

  private final Provider<Long> idProvider;

  /**
   * Private, so instances come only from create.
   */
  private PostDetailsPresenter_Factory(Provider<PostDetailsContract.View> viewProvider,
      Provider<Integer> fragmentTypeProvider, Provider<String> userIdProvider,
      Provider<ArrayList<String>> sponsoredIdsProvider, Provider<Long> idProvider) {
    this.viewProvider = viewProvider;
    this.fragmentTypeProvider = fragmentTypeProvider;
    this.userIdProvider = userIdProvider;
    this.sponsoredIdsProvider = sponsoredIdsProvider;
    this.idProvider = idProvider;
  }

  @Override
  public PostDetailsPresenter get() {
    // The Integer and Long values are unboxed into int and long for the constructor, so a provider
    // that returns null throws NullPointerException here.
    return newInstance(viewProvider.get(), fragmentTypeProvider.get(), userIdProvider.get(), sponsoredIdsProvider.get(), idProvider.get());
  }

  public static PostDetailsPresenter_Factory create(
      Provider<PostDetailsContract.View> viewProvider, Provider<Integer> fragmentTypeProvider,
      Provider<String> userIdProvider, Provider<ArrayList<String>> sponsoredIdsProvider,
      Provider<Long> idProvider) {
    return new PostDetailsPresenter_Factory(viewProvider, fragmentTypeProvider, userIdProvider, sponsoredIdsProvider, idProvider);
  }

  /**
   * Builds the presenter directly from plain values, without going through the providers.
   */
  public static PostDetailsPresenter newInstance(PostDetailsContract.View view, int fragmentType,
      String userId, ArrayList<String> sponsoredIds, long id) {
    return new PostDetailsPresenter(view, fragmentType, userId, sponsoredIds, id);
  }
}
