/*
 * Supplies ApiService from AppModule.api(): get() and the static api() both call that module
 * method and reject a null result with a NullPointerException.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.network.retrofit.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope of the module method; get() itself caches nothing, so each call asks
 * the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ApiFactory implements Factory<ApiService> {
  private final AppModule module;

  private AppModule_ApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return api(module);
  }

  public static AppModule_ApiFactory create(AppModule module) {
    return new AppModule_ApiFactory(module);
  }

  public static ApiService api(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.api());
  }
}
