package com.drarotor.pasaj.component.di.component;

import com.google.common.collect.ImmutableMap;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.DaggerableAppCompatActivity_MembersInjector;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLobbyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayPlayFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import e4.AlertingUpdateListener;

import java.util.Map;

@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Subcomponent created per CallActivity; it owns the factory providers for every fragment and
     * dialog that can be injected while this activity is the host.
     */
    public static final class CallActivitySubcomponentImpl implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
        /**
         * These providers stay null until initialize4 runs, so the map built from them is only
         * usable after initialization has completed.
         */
        Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory> battleshipGameFragmentSubcomponentFactoryProvider;
        Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory> jackpotDialogSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory> wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory> wrongWayLeaderboardFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory> wrongWayLeaderboardsFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory> wrongWayLobbyFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory> wrongWayPlayFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory> wrongWayProfileFragmentSubcomponentFactoryProvider;

        /**
         * Each provider builds a new factory on every get() call rather than caching one, so two
         * lookups for the same fragment class yield distinct factory objects.
         */
        private void initialize4(CallActivity activity) {
          // Providers are anonymous inner classes holding a reference to this subcomponent, so
          // they share its lifetime and must not outlive the activity they were created for.
          this.wrongWayProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory get() {
              // Every factory receives both the app-level component and this activity
              // subcomponent, giving fragments access to bindings from both scopes; the trailing 0
              // is passed unchanged to every factory here.
              return new FBM_WWPF3_WrongWayProfileFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          this.wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory get() {
              return new FBM_WWFUF3_WrongWayFriendlyUsersFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          this.wrongWayLobbyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory get() {
              return new FBM_WWLF3_WrongWayLobbyFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          this.wrongWayPlayFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory get() {
              return new FBM_WWPF3_WrongWayPlayFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          this.wrongWayLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory get() {
              return new FBM_WWLF3_WrongWayLeaderboardsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          this.wrongWayLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory get() {
              return new FBM_WWLF3_WrongWayLeaderboardFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          // The game fragment and jackpot dialog come from a separate binder module but are
          // registered alongside the other fragments in this same subcomponent.
          this.battleshipGameFragmentSubcomponentFactoryProvider = new Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory>() {
            @Override
            public TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory get() {
              return new TFBM_BGF3_BattleshipGameFragmentSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
          this.jackpotDialogSubcomponentFactoryProvider = new Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory>() {
            @Override
            public TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory get() {
              return new TFBM_JD3_JackpotDialogSubcomponentFactory(CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
                  CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);}
          };
        }

        @AlertingUpdateListener
        private CallActivity injectCallActivity(CallActivity activity) {
          // Installs the dispatching injector into the activity so that fragments attached to it
          // can later look up their own subcomponent factory by class; the injected instance is
          // built fresh on each call.
          DaggerableAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());return activity;}

        /**
         * Not cached: each call builds a new dispatching injector over the current provider map.
         */
        public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
          // Only the class-keyed map carries bindings here; the string-keyed map is always empty,
          // so a lookup that falls through to it finds nothing.
          return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
              ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Maps each fragment or dialog class to the provider of its injector factory; a class with
         * no entry here cannot be injected through this activity.
         */
        public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
          return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
        }
    }
}
