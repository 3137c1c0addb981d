/*
 * Supplies BingoHubService from AppModule.bingoHub(): get() forwards to the static bingoHub(),
 * which calls the module method and throws a NullPointerException if it returns null.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope only; this class keeps no instance, so every get() calls the module
 * anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_BingoHubFactory implements Factory<BingoHubService> {
  private final AppModule module;

  private AppModule_BingoHubFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BingoHubService get() {
    return bingoHub(module);
  }

  public static AppModule_BingoHubFactory create(AppModule module) {
    return new AppModule_BingoHubFactory(module);
  }

  // Static so callers holding only an AppModule can get the value without building a factory.
  public static BingoHubService bingoHub(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.bingoHub());
  }
}
