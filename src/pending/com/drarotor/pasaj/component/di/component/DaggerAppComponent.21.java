package com.drarotor.pasaj.component.di.component;

import annotations.AlertingUpdateListener;

import com.google.common.collect.a2_2;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.DaggerableAppCompatActivity_MembersInjector;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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

import java.util.Map;

@DaggerGenerated
public final class DaggerAppComponent {
  public static final class MainActivitySubcomponentImpl implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
    /**
     * One provider per injectable fragment or dialog. Each must be set by initialize4 before the
     * map builder reads it, or the map would hold null providers.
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
     * Each provider only stores an anonymous class here and calls nothing, so the order of these
     * assignments does not matter. A factory is built only when get() is first asked for, which
     * happens after this method has filled every field.
     */
    private void initialize4(final MainActivity activity) {
      this.wrongWayProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory get(
            ) {
          // get() builds a new factory on every call, so two fragments of this type never share
          // one factory; each factory gets the app component and this activity subcomponent as its
          // parents.
          return new FBM_WWPF2_WrongWayProfileFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory get(
            ) {
          // The trailing 0 is passed the same way to every factory in this method.
          return new FBM_WWFUF2_WrongWayFriendlyUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.wrongWayLobbyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory get(
            ) {
          return new FBM_WWLF2_WrongWayLobbyFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.wrongWayPlayFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory get(
            ) {
          return new FBM_WWPF2_WrongWayPlayFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.wrongWayLeaderboardsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory get(
            ) {
          return new FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.wrongWayLeaderboardFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory get(
            ) {
          return new FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.battleshipGameFragmentSubcomponentFactoryProvider = new Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory>() {
        @Override
        public TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory get(
            ) {
          // The battleship and jackpot factories are wired the same way as the wrong-way ones, so
          // a fragment bound by either module resolves through the same map.
          return new TFBM_BGF2_BattleshipGameFragmentSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.jackpotDialogSubcomponentFactoryProvider = new Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory>() {
        @Override
        public TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory get(
            ) {
          return new TFBM_JD2_JackpotDialogSubcomponentFactory(MainActivitySubcomponentImpl.appComponentImplOf(MainActivitySubcomponentImpl.this), MainActivitySubcomponentImpl.mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl.this), 0);
        }
      };
    }

    /**
     * Returns the same instance it was given, after injection, so callers can chain on the result.
     */
    @AlertingUpdateListener
    private MainActivity injectMainActivity(final MainActivity instance) {
      // The activity must receive its injector before any fragment asks it for one; otherwise
      // those fragments would find no injector when they try to inject themselves.
      DaggerableAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * A new dispatching injector is created on every call, so the activity and later callers each
     * get their own instance over the same provider map. Injecting a class that has no key in that
     * map fails inside the injector, not here.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // No string-keyed injector factories are bound, so the second map is the empty one
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), a2_2.g);
    }

    /**
     * The map is keyed by injection target class, and each value is a provider that yields that
     * class's subcomponent factory.
     */
    public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder();
    }
  }
}
