/*
 * Produces the EditClubPresenter binding. The EditClubFragment is looked up through a provider
 * when a presenter is requested, and construction is left to the module's editClubPresenter
 * method.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubPresenter;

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
public final class FragmentPresenterBindersModule_EditClubPresenterFactory implements Factory<EditClubPresenter> {
  // Module instance shared by every get() on this factory. The presenter itself comes from its
  // editClubPresenter method.
  private final FragmentPresenterBindersModule module;

  // A provider is held rather than a fragment, so the EditClubFragment is fetched at request time,
  // not at creation.
  private final Provider<EditClubFragment> fragmentProvider;

  private FragmentPresenterBindersModule_EditClubPresenterFactory(
      FragmentPresenterBindersModule module, Provider<EditClubFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EditClubPresenter get() {
    return editClubPresenter(module, fragmentProvider.get());
  }

  public static FragmentPresenterBindersModule_EditClubPresenterFactory create(
      FragmentPresenterBindersModule module, Provider<EditClubFragment> fragmentProvider) {
    return new FragmentPresenterBindersModule_EditClubPresenterFactory(module, fragmentProvider);
  }

  public static EditClubPresenter editClubPresenter(FragmentPresenterBindersModule instance,
      EditClubFragment fragment) {
    // Throws NullPointerException when the module returns null, instead of letting null reach the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.editClubPresenter(fragment));
  }
}
