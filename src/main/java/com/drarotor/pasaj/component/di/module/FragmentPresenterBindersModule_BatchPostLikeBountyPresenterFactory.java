/*
 * Supplies a BatchPostLikeBountyPresenter to Dagger. get pulls a BatchPostLikeBountyFragment from
 * fragmentProvider and routes it, with the stored module, into batchPostLikeBountyPresenter, which
 * calls the module's method of the same name and requires a non-null result.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is kept as a name only, and the factory holds no instance, so this class does not
 * share one presenter between get calls.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory implements Factory<BatchPostLikeBountyPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<BatchPostLikeBountyFragment> fragmentProvider;

  private FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory(
      FragmentPresenterBindersModule module,
      Provider<BatchPostLikeBountyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BatchPostLikeBountyPresenter get() {
    return batchPostLikeBountyPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory create(
      FragmentPresenterBindersModule module,
      Provider<BatchPostLikeBountyFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory(module, fragmentProvider);
  }

  public static BatchPostLikeBountyPresenter batchPostLikeBountyPresenter(
      FragmentPresenterBindersModule instance, BatchPostLikeBountyFragment fragment) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.batchPostLikeBountyPresenter(fragment));
  }
}
