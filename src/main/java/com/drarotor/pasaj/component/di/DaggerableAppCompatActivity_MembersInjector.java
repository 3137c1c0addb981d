/*
 * Fills the androidInjector field of a DaggerableAppCompatActivity: injectMembers pulls a
 * DispatchingAndroidInjector from the held provider and passes it to the static
 * injectAndroidInjector, which writes the field directly.
 */
package com.drarotor.pasaj.component.di;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DaggerableAppCompatActivity_MembersInjector implements MembersInjector<DaggerableAppCompatActivity> {
  /**
   * The provider is asked again on every injectMembers call; this class caches nothing itself.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private DaggerableAppCompatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * The constructor is private, so instances come only from this static factory.
   */
  public static MembersInjector<DaggerableAppCompatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new DaggerableAppCompatActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(DaggerableAppCompatActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.di.DaggerableAppCompatActivity.androidInjector")
  public static void injectAndroidInjector(DaggerableAppCompatActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Plain field assignment, so the field must stay reachable from this package; a null argument
    // is stored as is.
    instance.androidInjector = androidInjector;
  }
}
