/*
 * Supplies WrongWayHubService from AppModule.wrongWayHub(): get() forwards to the static
 * wrongWayHub(), which calls the module method and rejects a null result with a
 * NullPointerException.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope only; no instance is held here, so every get() calls the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_WrongWayHubFactory implements Factory<WrongWayHubService> {
  private final AppModule module;

  private AppModule_WrongWayHubFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WrongWayHubService get() {
    return wrongWayHub(module);
  }

  public static AppModule_WrongWayHubFactory create(AppModule module) {
    return new AppModule_WrongWayHubFactory(module);
  }

  // Static so a caller with just an AppModule can obtain the service without making a factory.
  public static WrongWayHubService wrongWayHub(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.wrongWayHub());
  }
}
