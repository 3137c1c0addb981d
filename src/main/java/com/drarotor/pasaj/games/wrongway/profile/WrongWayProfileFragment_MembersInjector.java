/*
 * Dagger members injector that fills WrongWayProfileFragment's hub field after the fragment has
 * been constructed. create wraps a WrongWayHubService provider, and injectMembers fetches a hub
 * from it and writes the hub through injectHub.
 */
package com.drarotor.pasaj.games.wrongway.profile;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WrongWayProfileFragment_MembersInjector implements MembersInjector<WrongWayProfileFragment> {
  private final Provider<WrongWayHubService> hubProvider;

  private WrongWayProfileFragment_MembersInjector(Provider<WrongWayHubService> hubProvider) {
    this.hubProvider = hubProvider;
  }

  public static MembersInjector<WrongWayProfileFragment> create(
      Provider<WrongWayHubService> hubProvider) {
    return new WrongWayProfileFragment_MembersInjector(hubProvider);
  }

  @Override
  public void injectMembers(WrongWayProfileFragment instance) {
    // This must run before the fragment uses hub, since this is where the field gets its value. A
    // new hub is requested from the provider on every injection.
    injectHub(instance, hubProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name. injectHub assigns the field
   * directly, so hub must stay non-private and visible within this package.
   */
  @InjectedFieldSignature("com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment.hub")
  public static void injectHub(WrongWayProfileFragment instance, WrongWayHubService hub) {
    instance.hub = hub;
  }
}
