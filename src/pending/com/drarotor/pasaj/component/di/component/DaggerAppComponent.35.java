package com.drarotor.pasaj.component.di.component;
import com.google.common.collect.ImmutableMap;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.DaggerableAppCompatActivity_MembersInjector;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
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

import annotations.AlertingUpdateListener;

import java.util.Map;

// Injection setup for the intro activity subcomponent: its fragment subcomponent factory
// providers and its members injection.
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Subcomponent created for each intro activity; it owns the factory providers for the fragments
   * shown in that activity and injects the activity itself.
   */
  public static final class IntroActivitySubcomponentImpl implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
    /**
     * One provider field per fragment or dialog that can be injected inside this activity; each is
     * filled once in initialize4 and stays set for the subcomponent's lifetime.
     */
    Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory> wrongWayProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory> wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory> wrongWayLobbyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory> wrongWayPlayFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory> wrongWayLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory> wrongWayLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory> battleshipGameFragmentSubcomponentFactoryProvider;

    Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory> jackpotDialogSubcomponentFactoryProvider;

    // Creates the providers of the fragment subcomponent factories bound in this activity.
    private void initialize4(IntroActivity activity) {

      // These providers defer factory creation until a fragment asks to be injected; assigning
      // them here only wires the lambdas, so nothing is constructed before the activity needs it.
      this.wrongWayProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory get() {
          // Each get() builds a new factory instead of reusing one, so every fragment injection
          // gets its own factory bound to the app component and this activity subcomponent.
          return new FBM_WWPF_WrongWayProfileFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      // Same pattern as the profile provider: a fresh factory per call, tied to this activity
      // subcomponent.
      this.wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory get() {
          return new FBM_WWFUF_WrongWayFriendlyUsersFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      this.wrongWayLobbyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory get() {
          return new FBM_WWLF_WrongWayLobbyFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      this.wrongWayPlayFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory get() {
          return new FBM_WWPF_WrongWayPlayFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      this.wrongWayLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory get() {
          return new FBM_WWLF_WrongWayLeaderboardsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      this.wrongWayLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory get() {
          return new FBM_WWLF_WrongWayLeaderboardFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      this.battleshipGameFragmentSubcomponentFactoryProvider = new Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory>() {
        @Override
        public TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory get() {
          // The battleship and jackpot bindings come from a different binders module than the
          // others but are wired the same way, with the same two parents and the same trailing
          // argument.
          return new TFBM_BGF_BattleshipGameFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };

      this.jackpotDialogSubcomponentFactoryProvider = new Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory>() {
        @Override
        public TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory get() {
          return new TFBM_JD_JackpotDialogSubcomponentFactory(IntroActivitySubcomponentImpl.getAppComponentImpl(IntroActivitySubcomponentImpl.this), IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl.this), 0);
        }
      };
    }

    @AlertingUpdateListener
    private IntroActivity injectIntroActivity(IntroActivity instance) {
      // The activity receives a dispatching injector so its fragments can later be injected
      // through the factories set up in initialize4; that method must have run first or the map
      // entries would hold null providers.
      DaggerableAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Builds the injector the activity hands to its fragments, dispatching on the fragment's
     * class.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Passes an empty map for string-keyed factories, so lookups resolve only through the
      // class-keyed map; the injector is rebuilt on every call rather than cached.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Keys are fragment classes; a fragment whose class has no entry here cannot be injected from
     * this activity.
     */
    public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }
  }
}
