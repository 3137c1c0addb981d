/*
 * Supplies a CommentsPresenter to Dagger by handing a CommentsFragment, pulled from
 * fragmentProvider, to the module's allCommentsPresenter method. create builds the factory, get
 * runs the lookup, and the static method makes the module call and checks the result for null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.comment.CommentsPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded here only as a name string, and get itself caches nothing, so each call
 * builds a new presenter.
 */
@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_AllCommentsPresenterFactory implements Factory<CommentsPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<CommentsFragment> fragmentProvider;

  private FragmentPresenterBindersModule_AllCommentsPresenterFactory(
      FragmentPresenterBindersModule module, Provider<CommentsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CommentsPresenter get() {
    return allCommentsPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_AllCommentsPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<CommentsFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_AllCommentsPresenterFactory(module, fragmentProvider);
  }

  public static CommentsPresenter allCommentsPresenter(FragmentPresenterBindersModule instance,
      CommentsFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers receive either a non-null presenter or an exception.
    return Preconditions.checkNotNullFromProvides(instance.allCommentsPresenter(fragment));
  }
}
