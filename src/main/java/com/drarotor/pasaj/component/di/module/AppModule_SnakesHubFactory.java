/*
 * Supplies SnakesHubService from AppModule.snakesHub(): get() forwards to the static snakesHub(),
 * which calls the module method and throws a NullPointerException if it returns null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope only; get() keeps nothing, so each call asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_SnakesHubFactory implements Factory<SnakesHubService> {
  // The AppModule whose snakesHub() supplies every value; set once at construction.
  private final AppModule module;

  private AppModule_SnakesHubFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SnakesHubService get() {
    return snakesHub(module);
  }

  public static AppModule_SnakesHubFactory create(AppModule module) {
    return new AppModule_SnakesHubFactory(module);
  }

  public static SnakesHubService snakesHub(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.snakesHub());
  }
}
