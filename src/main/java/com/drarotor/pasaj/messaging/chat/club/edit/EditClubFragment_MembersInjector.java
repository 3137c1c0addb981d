/*
 * Dagger-generated injector that fills EditClubFragment's presenter field. injectMembers asks the
 * provider for an EditClubPresenter on every call and passes it to injectMPresenter, which assigns
 * the field directly. That direct assignment compiles only while mPresenter is visible to this
 * package.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditClubFragment_MembersInjector implements MembersInjector<EditClubFragment> {
  private final Provider<EditClubPresenter> mPresenterProvider;

  private EditClubFragment_MembersInjector(Provider<EditClubPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditClubFragment> create(
      Provider<EditClubPresenter> mPresenterProvider) {
    return new EditClubFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditClubFragment instance) {
    // Whether each injection gets a fresh presenter depends on the provider passed to create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment.mPresenter")
  public static void injectMPresenter(EditClubFragment instance, EditClubPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
