/*
 * Produces a BatchPostLikeBountyUsersPresenter for Dagger by combining the stored module with a
 * BatchPostLikeBountyUsersFragment fetched from fragmentProvider. create builds the factory, get
 * fetches the fragment, and the static batchPostLikeBountyUsersPresenter makes the module call and
 * rejects null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory implements Factory<BatchPostLikeBountyUsersPresenter> {
  private final FragmentPresenterBindersModule module;

  /**
   * Held as a Provider rather than as a fragment, so the fragment is looked up at each get call
   * and not when the factory is created.
   */
  private final Provider<BatchPostLikeBountyUsersFragment> fragmentProvider;

  private FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<BatchPostLikeBountyUsersFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BatchPostLikeBountyUsersPresenter get() {
    return batchPostLikeBountyUsersPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<BatchPostLikeBountyUsersFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory(module, fragmentProvider);
  }

  public static BatchPostLikeBountyUsersPresenter batchPostLikeBountyUsersPresenter(
      FragmentPresenterBindersModule instance, BatchPostLikeBountyUsersFragment fragment) {
    // checkNotNullFromProvides returns the presenter unchanged when it is non-null and throws
    // NullPointerException otherwise. The method is static, so it can also be called directly with
    // a fragment already in hand.
    return Preconditions.checkNotNullFromProvides(instance.batchPostLikeBountyUsersPresenter(fragment));
  }
}
