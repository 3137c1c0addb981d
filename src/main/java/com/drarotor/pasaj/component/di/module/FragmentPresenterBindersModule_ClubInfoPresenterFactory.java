/*
 * Provides a ClubInfoPresenter by taking a ClubInfoFragment from fragmentProvider and handing it,
 * with the stored module, to the module's clubInfoPresenter through the static helper of the same
 * name, which rejects null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.drarotor.pasaj.component.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FragmentPresenterBindersModule_ClubInfoPresenterFactory implements Factory<ClubInfoPresenter> {
  private final FragmentPresenterBindersModule module;

  private final Provider<ClubInfoFragment> fragmentProvider;

  /**
   * Private; create is the entry point, and it stores the module and provider for the factory's
   * lifetime.
   */
  private FragmentPresenterBindersModule_ClubInfoPresenterFactory(
      FragmentPresenterBindersModule module, Provider<ClubInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ClubInfoPresenter get() {
    // The fragment is fetched first and then passed on, and the module is called again on each
    // get.
    return clubInfoPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_ClubInfoPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<ClubInfoFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_ClubInfoPresenterFactory(module, fragmentProvider);
  }

  public static ClubInfoPresenter clubInfoPresenter(FragmentPresenterBindersModule instance,
      ClubInfoFragment fragment) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.clubInfoPresenter(fragment));
  }
}
