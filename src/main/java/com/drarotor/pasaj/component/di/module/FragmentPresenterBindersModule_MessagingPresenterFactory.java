/*
 * Produces MessagingPresenter from a MessagingFragment provider and
 * FragmentPresenterBindersModule. On each get() the fragment is resolved, passed to the module's
 * messagingPresenter method, and the returned value is verified to be non-null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.MessagingPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPresenterBindersModule_MessagingPresenterFactory implements Factory<MessagingPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<MessagingFragment> fragmentProvider;

  // The constructor is private, and create() is the only construction path. Neither argument is
  // validated here.
  private FragmentPresenterBindersModule_MessagingPresenterFactory(
      FragmentPresenterBindersModule module, Provider<MessagingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MessagingPresenter get() {
    // The fragment lookup happens first, and the module call with the null check follows in
    // messagingPresenter.
    return messagingPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_MessagingPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<MessagingFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_MessagingPresenterFactory(module, fragmentProvider);
  }

  public static MessagingPresenter messagingPresenter(FragmentPresenterBindersModule instance,
      MessagingFragment fragment) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.messagingPresenter(fragment));
  }
}
