/*
 * Lists the three activities that take part in injection. For each abstract method, the
 * ContributesAndroidInjector annotation yields an activity-scoped subcomponent whose factory is
 * registered under the activity's class, and each subcomponent installs the same two fragment
 * binder modules.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.scope.ActivityScope;

import dagger.android.ContributesAndroidInjector;

/**
 * Declares the injectable activities; each gets a subcomponent holding the fragment binders.
 */
@dagger.Module
public abstract class ActivityBindersModule {

    /**
     * Returns IntroActivity despite the method name; the return type decides which activity is
     * bound.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = {FragmentBindersModule.class, TestableFragmentBindersModule.class})
    public abstract IntroActivity loginRegisterActivity();

    @ActivityScope
    @ContributesAndroidInjector(modules = {FragmentBindersModule.class, TestableFragmentBindersModule.class})
    public abstract MainActivity mainActivity();

    @ActivityScope
    @ContributesAndroidInjector(modules = {FragmentBindersModule.class, TestableFragmentBindersModule.class})
    public abstract CallActivity callActivity();
}
