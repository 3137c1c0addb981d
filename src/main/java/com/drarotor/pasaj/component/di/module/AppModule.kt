/*
 * Dagger module for application-wide singletons. It exposes the MainApplication as Application,
 * the API client and four game hub services, and it includes ViewModelsModule.
 */
package com.drarotor.pasaj.component.di.module

import android.app.Application
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import com.drarotor.pasaj.messaging.request.model.service.bingo.DefaultBingoHubService
import com.drarotor.pasaj.messaging.request.model.service.castle.CastleHubService
import com.drarotor.pasaj.messaging.request.model.service.castle.DefaultCastleHubService
import com.drarotor.pasaj.messaging.request.model.service.impl.DefaultSnakesHubService
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService
import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.network.retrofit.Api
import com.drarotor.pasaj.network.retrofit.ApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [ViewModelsModule::class])
class AppModule {
    /**
     * Lets consumers ask for the plain Application type without depending on MainApplication.
     */
    @Singleton @Provides fun provideApplication(application: MainApplication): Application = application
    /**
     * Api.client is forced non-null, so if it is still null when ApiService is first requested,
     * the !! throws.
     */
    @Singleton @Provides fun api(): ApiService = Api.client!!
    /**
     * Each hub binding returns a Kotlin object rather than a new instance, so every injection
     * point gets the same service.
     */
    @Singleton @Provides fun snakesHub(): SnakesHubService = DefaultSnakesHubService
    // The wrong way hub's service is internal to the module, so its binding is too (under its plain
    // name, which the factory calls).
    @Singleton @Provides @JvmName("wrongWayHub") internal fun wrongWayHub(): WrongWayHubService = DefaultWrongWayHubService
    @Singleton @Provides fun bingoHub(): BingoHubService = DefaultBingoHubService
    @Singleton @Provides fun castleHub(): CastleHubService = DefaultCastleHubService
}
