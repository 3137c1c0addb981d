/*
 * Dagger factory for ClubInfoPresenter, holding four providers. On each get it reads the view,
 * fragment tag, conversation id and club username from them and passes these to the presenter
 * constructor. create builds the factory, and newInstance builds a presenter straight from values.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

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
public final class ClubInfoPresenter_Factory implements Factory<ClubInfoPresenter> {
  private final Provider<ClubInfoContract.View> viewProvider;

  private final Provider<String> fragmentTagProvider;

  // newInstance takes a primitive long, so this boxed Long is unboxed there, and a null from this
  // provider throws NullPointerException.
  private final Provider<Long> conversationIdProvider;

  private final Provider<String> clubUsernameProvider;

  private ClubInfoPresenter_Factory(Provider<ClubInfoContract.View> viewProvider,
      Provider<String> fragmentTagProvider, Provider<Long> conversationIdProvider,
      Provider<String> clubUsernameProvider) {
    this.viewProvider = viewProvider;
    this.fragmentTagProvider = fragmentTagProvider;
    this.conversationIdProvider = conversationIdProvider;
    this.clubUsernameProvider = clubUsernameProvider;
  }

  @Override
  public ClubInfoPresenter get() {
    // The providers are read in constructor-parameter order on every get call. Nothing is cached
    // here, so each call builds a new presenter from whatever the providers return.
    return newInstance(viewProvider.get(), fragmentTagProvider.get(), conversationIdProvider.get(), clubUsernameProvider.get());
  }

  public static ClubInfoPresenter_Factory create(Provider<ClubInfoContract.View> viewProvider,
      Provider<String> fragmentTagProvider, Provider<Long> conversationIdProvider,
      Provider<String> clubUsernameProvider) {
    return new ClubInfoPresenter_Factory(viewProvider, fragmentTagProvider, conversationIdProvider, clubUsernameProvider);
  }

  // Static, so a caller that already holds the values can build a presenter without wrapping them
  // in providers.
  public static ClubInfoPresenter newInstance(ClubInfoContract.View view, String fragmentTag,
      long conversationId, String clubUsername) {
    return new ClubInfoPresenter(view, fragmentTag, conversationId, clubUsername);
  }
}
