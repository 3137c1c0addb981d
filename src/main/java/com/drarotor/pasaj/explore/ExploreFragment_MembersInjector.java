/*
 * Dagger members injector that sets ExploreFragment's presenter field from a provider. create
 * builds the injector. Each injectMembers call then asks the provider for a presenter, so whether
 * fragments share one depends on the provider's scope.
 */
package com.drarotor.pasaj.explore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<ExplorePresenter> presenterProvider;

  private ExploreFragment_MembersInjector(Provider<ExplorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // The provider is queried on every injection, not once at construction.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<ExplorePresenter> presenterProvider) {
    return new ExploreFragment_MembersInjector(presenterProvider);
  }

  // Assigns the field directly, so presenter must stay visible to this package and keep the name
  // given in the annotation's signature.
  @InjectedFieldSignature("com.drarotor.pasaj.explore.ExploreFragment.presenter")
  public static void injectPresenter(ExploreFragment instance, ExplorePresenter presenter) {
    instance.presenter = presenter;
  }
}
