/*
 * Supplies CastleHubService from AppModule.castleHub(): get() forwards to the static castleHub(),
 * which calls the module method and throws a NullPointerException on a null result.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.request.model.service.castle.CastleHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope only; nothing is cached here, so each get() reaches the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_CastleHubFactory implements Factory<CastleHubService> {
  private final AppModule module;

  private AppModule_CastleHubFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CastleHubService get() {
    return castleHub(module);
  }

  // The factory keeps the module it is given and calls it on every get().
  public static AppModule_CastleHubFactory create(AppModule module) {
    return new AppModule_CastleHubFactory(module);
  }

  public static CastleHubService castleHub(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.castleHub());
  }
}
