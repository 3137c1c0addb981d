/*
 * Dagger-generated factory for EditClubPresenter. On each call, get pulls the view and the
 * conversation id from their providers and forwards them to newInstance, which calls the
 * constructor.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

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
public final class EditClubPresenter_Factory implements Factory<EditClubPresenter> {
  private final Provider<EditClubContract.View> viewProvider;

  private final Provider<Long> conversationIdProvider;

  private EditClubPresenter_Factory(Provider<EditClubContract.View> viewProvider,
      Provider<Long> conversationIdProvider) {
    this.viewProvider = viewProvider;
    this.conversationIdProvider = conversationIdProvider;
  }

  @Override
  public EditClubPresenter get() {
    // The boxed Long from conversationIdProvider is unboxed to long here, so a null value throws
    // NullPointerException.
    return newInstance(viewProvider.get(), conversationIdProvider.get());
  }

  public static EditClubPresenter_Factory create(Provider<EditClubContract.View> viewProvider,
      Provider<Long> conversationIdProvider) {
    return new EditClubPresenter_Factory(viewProvider, conversationIdProvider);
  }

  // Builds a presenter from plain values without going through any providers.
  public static EditClubPresenter newInstance(EditClubContract.View view, long conversationId) {
    return new EditClubPresenter(view, conversationId);
  }
}
