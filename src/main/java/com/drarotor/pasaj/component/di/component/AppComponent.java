package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule;
import com.drarotor.pasaj.component.di.module.AppModule;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The application's injection graph: MainApplication is injected through it, and each activity it
 * binds gets its own subcomponent.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ActivityBindersModule.class})
public interface AppComponent extends AndroidInjector<MainApplication> {
    @Component.Factory
    interface Builder {
        AppComponent create(@BindsInstance MainApplication application);
    }
}
