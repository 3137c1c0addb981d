/*
 * Dagger module that includes ActivityBindersModule and creates one MainPresenter per activity
 * scope from the MainActivity.
 */
package com.drarotor.pasaj.component.di.module

import com.drarotor.pasaj.component.activity.main.MainActivity
import com.drarotor.pasaj.component.activity.main.MainPresenter
import com.drarotor.pasaj.component.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module(includes = [ActivityBindersModule::class])
class ActivityPresenterBindersModule {
    @ActivityScope @Provides fun mainPresenter(activity: MainActivity) = MainPresenter(activity)
}
