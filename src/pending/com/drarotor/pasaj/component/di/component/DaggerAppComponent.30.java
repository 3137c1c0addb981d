package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedClubUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleBattlesFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleHelpFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleInvasionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ClubInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CoinPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CreatorChangeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DailyLeagueFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EarnCoinsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ImageEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_LoginFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_ExplorePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_HomePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_MessagingPresenterFactory;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;
import com.drarotor.pasaj.component.fragment.timeline.TimelineView_MembersInjector;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.ExploreFragment_MembersInjector;
import com.drarotor.pasaj.explore.ExplorePresenter;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.followings.FollowingsTimelinePresenter;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.MessagingFragment_MembersInjector;
import com.drarotor.pasaj.messaging.MessagingPresenter;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment_MembersInjector;
import com.drarotor.pasaj.notification.fragment.NotificationsPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import annotations.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Subcomponent that injects a NotificationsPresenter into a NotificationsFragment; the presenter
   * comes from notificationPresenterProvider, so that field has to hold a provider before inject
   * is called, or the get() call throws a NullPointerException.
   */
  public static final class FBM_NF2_NotificationsFragmentSubcomponentImpl implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
    Provider<NotificationsPresenter> notificationPresenterProvider;

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @AlertingUpdateListener
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      // Members injection sets the presenter on the fragment passed in and returns that same
      // instance; the return value is unused by inject.
      NotificationsFragment_MembersInjector.injectPresenter(instance, notificationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment subcomponent for MessagingFragment, created with the app component and the main
   * activity subcomponent as parents and the fragment itself as a bound instance.
   */
  public static final class FBM_MF2_MessagingFragmentSubcomponentImpl implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent {
    Provider<MessagingFragment> instanceProvider;

    Provider<MessagingPresenter> messagingPresenterProvider;

    private final FBM_MF2_MessagingFragmentSubcomponentImpl fBM_MF2_MessagingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * One instance of this subcomponent is tied to exactly one MessagingFragment; the presenter it
     * builds is bound to that fragment, so reusing the subcomponent for another fragment would
     * hand it a presenter wired to the first one.
     */
    public FBM_MF2_MessagingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        MessagingFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      // initialize must run after both component references are assigned, because it is the only
      // place messagingPresenterProvider is set and inject dereferences that field.
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, MessagingFragment fragment) {
      // The assignment inside the argument list is deliberate: the fragment is wrapped in an
      // InstanceFactory and stored in instanceProvider in the same expression that hands it to the
      // presenter factory, so the presenter factory and the field always share one wrapper around
      // the fragment passed to the constructor.
      messagingPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_MessagingPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @Override
    public void inject(MessagingFragment fragment) {
      injectMessagingFragment(fragment);
    }

    @AlertingUpdateListener
    private MessagingFragment injectMessagingFragment(MessagingFragment instance) {
      // Calling get() here is what first creates the presenter; later calls return the memoized
      // instance, so injecting the same fragment twice leaves it with the same presenter.
      MessagingFragment_MembersInjector.injectPresenter(instance, messagingPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment subcomponent for ExploreFragment; its structure matches the messaging
   * subcomponent, differing only in the presenter factory used.
   */
  public static final class FBM_EF2_ExploreFragmentSubcomponentImpl implements FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent {
    Provider<ExploreFragment> instanceProvider;

    Provider<ExplorePresenter> explorePresenterProvider;

    private final FBM_EF2_ExploreFragmentSubcomponentImpl fBM_EF2_ExploreFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_EF2_ExploreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        ExploreFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      // Runs last in the constructor so the presenter provider exists before any inject call
      // reaches injectExploreFragment.
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, ExploreFragment fragment) {
      // Same pattern as the messaging subcomponent: the fragment is wrapped once, kept in
      // instanceProvider, and the presenter factory is memoized with DoubleCheck so each
      // ExploreFragment gets a single ExplorePresenter for the life of this subcomponent.
      explorePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ExplorePresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }

    @AlertingUpdateListener
    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      // The first get() creates the presenter for the fragment captured in the constructor, not
      // for the instance passed in; callers should inject the same fragment the subcomponent was
      // created with.
      ExploreFragment_MembersInjector.injectPresenter(instance, explorePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the home screen binder: it is declared under
   * FragmentBindersModule_HomeFragment but injects FollowingsTimelineFragment with a
   * FollowingsTimelinePresenter.
   */
  public static final class FBM_HF2_FollowingsTimelineFragmentSubcomponentImpl implements FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent {
    Provider<FollowingsTimelineFragment> instanceProvider;

    Provider<FollowingsTimelinePresenter> homePresenterProvider;

    private final FBM_HF2_FollowingsTimelineFragmentSubcomponentImpl fBM_HF2_FollowingsTimelineFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_HF2_FollowingsTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        FollowingsTimelineFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      // initialize must follow the field assignments so homePresenterProvider is non-null before
      // inject is called.
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, FollowingsTimelineFragment fragment) {
      // The provider is built from the module's home presenter factory and stored under the
      // FollowingsTimelinePresenter type, so the timeline fragment receives whatever that factory
      // creates, memoized per subcomponent by DoubleCheck.
      homePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_HomePresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @Override
    public void inject(FollowingsTimelineFragment fragment) {
      injectFollowingsTimelineFragment(fragment);
    }

    @AlertingUpdateListener
    private FollowingsTimelineFragment injectFollowingsTimelineFragment(FollowingsTimelineFragment instance) {
      // The presenter is injected through TimelineView_MembersInjector rather than a
      // FollowingsTimelineFragment injector, so the field being set is the one
      // FollowingsTimelineFragment inherits as a TimelineView; the cast narrows the provider's
      // result to the type that injector expects.
      TimelineView_MembersInjector.injectPresenter(instance, (FollowingsTimelinePresenter) homePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Activity-level subcomponent that holds one factory provider per fragment or dialog type
   * reachable from this activity; each provider yields a factory that builds that fragment's own
   * subcomponent.
   */
  public static final class IntroActivitySubcomponentImpl implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
    /**
     * Each field below is keyed by a subcomponent Factory type, so adding a fragment to this
     * activity means adding a matching provider here alongside its binder module.
     */
    Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory> registerProfileInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory> registerProfilePictureFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory> googleAccountFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory> deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory> blockedClubUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory> blockedUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory> imageEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory> newPostFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory> newStoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory> postDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory> inventoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory> minerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory> earnCoinsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory> gameProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory> bingoClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory> bingoGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory> bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory> bingoLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory> bingoLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory> dailyLeagueFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory> bingoFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory> bingoProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory> postSponsorshipFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory> followingsTimelineFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory> callsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory> messagingFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory> callFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory> invasionCountDialogSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory> castleBattlesFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory> snakesClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory> snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory> snakesFindOpponentsFragmentSubcomponentFactoryProvider;

    /**
     * The jackpot dialog and battleship game factories come from TestableFragmentBindersModule
     * rather than FragmentBindersModule, so those two bindings are declared in a separate module
     * from the rest.
     */
    Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory> jackpotDialogSubcomponentFactoryProvider;

    Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory> battleshipGameFragmentSubcomponentFactoryProvider;
  }
}
