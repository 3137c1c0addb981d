package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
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
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import annotation.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Per-fragment scope for a MessagingFragment created under the call activity subcomponent. It
   * holds the bound fragment instance and a single cached MessagingPresenter built from it; a new
   * instance of this class is needed for each fragment so that presenters are not shared between
   * fragments.
   */
  public static final class FBM_MF3_MessagingFragmentSubcomponentImpl implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    Provider<MessagingFragment> instanceProvider;

    Provider<MessagingPresenter> messagingPresenterProvider;

    /**
     * Both parent components are stored before initialize runs so the providers built there can
     * reach parent bindings. The module and fragment arguments are used only during initialize and
     * are not kept as fields.
     */
    public FBM_MF3_MessagingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        MessagingFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      // Providers are created here, inside the constructor, so they are ready before any inject
      // call can reach this object.
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    /**
     * Unchecked warnings are suppressed because the factory creation calls use generic provider
     * types that cannot be checked at compile time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final MessagingFragment instanceParam) {
      // The fragment handed to the factory is wrapped as a constant provider so the presenter
      // factory can receive it; it must be assigned before the presenter provider below, which
      // captures this field's value at creation time and would otherwise hold null.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // DoubleCheck memoizes the factory, so every get() on this provider returns the same
      // MessagingPresenter for the life of this subcomponent; injecting the same fragment twice
      // reuses one presenter instead of building a second. Dropping the wrapper would create a
      // fresh presenter on each get().
      this.messagingPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_MessagingPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    /**
     * Entry point called with the fragment to fill in; it forwards to the private injector and
     * drops the returned instance.
     */
    @Override
    public void inject(MessagingFragment messagingFragment) {
      injectMessagingFragment(messagingFragment);
    }

    /**
     * Sets the presenter on the fragment and returns the same instance so calls can be chained.
     * The first call creates the presenter; every later call reuses it.
     */
    @AlertingUpdateListener
    private MessagingFragment injectMessagingFragment(MessagingFragment instance) {
      MessagingFragment_MembersInjector.injectPresenter(instance, messagingPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment scope for ExploreFragment under the call activity subcomponent, holding the bound
   * fragment and one cached ExplorePresenter. The self reference field lets nested bindings refer
   * back to this exact subcomponent.
   */
  public static final class FBM_EF3_ExploreFragmentSubcomponentImpl implements FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * Self reference kept so code inside this scope can reach this instance by a field, the same
     * way the parent references are reached.
     */
    private final FBM_EF3_ExploreFragmentSubcomponentImpl fBM_EF3_ExploreFragmentSubcomponentImpl = this;

    Provider<ExploreFragment> instanceProvider;

    Provider<ExplorePresenter> explorePresenterProvider;

    /**
     * Parent references are stored before the providers are set up; the module and fragment are
     * used only while building the providers.
     */
    public FBM_EF3_ExploreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        ExploreFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final ExploreFragment instanceParam) {
      // Must run before the presenter provider is built, since the presenter factory reads this
      // field when it is created; reversing the two lines would pass a null provider.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized through DoubleCheck, so one ExplorePresenter exists per subcomponent instance and
      // repeated inject calls hand back that same presenter.
      this.explorePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ExplorePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    /**
     * Forwards to the private injector; the returned fragment is ignored here.
     */
    @Override
    public void inject(ExploreFragment exploreFragment) {
      injectExploreFragment(exploreFragment);
    }

    /**
     * Fills the presenter field from the memoized provider, so only the first call builds an
     * ExplorePresenter.
     */
    @AlertingUpdateListener
    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      ExploreFragment_MembersInjector.injectPresenter(instance, explorePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment scope that the HomeFragment binder module maps to FollowingsTimelineFragment; it
   * keeps the bound fragment and one cached presenter built from it.
   */
  public static final class FBM_HF3_FollowingsTimelineFragmentSubcomponentImpl implements FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_HF3_FollowingsTimelineFragmentSubcomponentImpl fBM_HF3_FollowingsTimelineFragmentSubcomponentImpl = this;

    Provider<FollowingsTimelineFragment> instanceProvider;

    Provider<FollowingsTimelinePresenter> homePresenterProvider;

    /**
     * The two parent components are kept as fields; the module and fragment are passed on to
     * initialize and then released.
     */
    public FBM_HF3_FollowingsTimelineFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        FollowingsTimelineFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final FollowingsTimelineFragment instanceParam) {
      // Assigned first because the presenter factory on the next line takes this provider as its
      // argument.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // The presenter type is FollowingsTimelinePresenter even though the factory and module are
      // named after a home screen; the binding is keyed by type, so renaming either side must keep
      // the types matching. DoubleCheck keeps a single instance per subcomponent.
      this.homePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_HomePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    /**
     * Public entry point that delegates to the private injector method below.
     */
    @Override
    public void inject(FollowingsTimelineFragment followingsTimelineFragment) {
      injectFollowingsTimelineFragment(followingsTimelineFragment);
    }

    @AlertingUpdateListener
    private FollowingsTimelineFragment injectFollowingsTimelineFragment(
        FollowingsTimelineFragment instance) {
      // Injection goes through the TimelineView members injector rather than one named after this
      // fragment, so the presenter field being set is the one FollowingsTimelineFragment receives
      // through TimelineView; the provider is memoized, so all calls get the same presenter.
      TimelineView_MembersInjector.injectPresenter(instance, homePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Holds one factory provider per fragment subcomponent reachable from the main activity scope.
   * Each provider returns a factory that creates a new child subcomponent when a fragment is
   * injected, so each fragment gets its own scope. The HomeFragment and AllCommentsFragment binder
   * modules expose FollowingsTimelineFragment and comments subcomponents, and the CastleFragment
   * module exposes a castle game subcomponent, so lookups must use the subcomponent type and not
   * the module name.
   */
  public static final class MainActivitySubcomponentImpl implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
    Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory> postDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory> postSponsorshipFragmentSubcomponentFactoryProvider;

    /**
     * The jackpot dialog and the battleship game fragment, below, come from the testable binder
     * module rather than the main fragment binder module, so their bindings can be swapped
     * separately.
     */
    Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory> jackpotDialogSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory> googleAccountFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory> newStoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory> invasionCountDialogSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory> castleBattlesFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory> dailyLeagueFragmentSubcomponentFactoryProvider;

    Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory> battleshipGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    /**
     * Uses the AllCommentsFragment binder module but yields a CommentsFragment subcomponent
     * factory.
     */
    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory> earnCoinsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory> imageEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory> blockedClubUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory> blockedUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory> snakesGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory> snakesFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory> snakesLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory> snakesLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory> snakesClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory> bingoClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory> bingoFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory> bingoLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory> bingoLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory> snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory> bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory> bingoGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory> bingoProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory> inventoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory> gameProfileFragmentSubcomponentFactoryProvider;

    /**
     * Uses the CastleFragment binder module but yields a CastleGameFragment subcomponent factory.
     */
    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory> minerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory> registerProfileInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory> registerProfilePictureFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory> deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory> callFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory> callsFragmentSubcomponentFactoryProvider;

    /**
     * The HomeFragment binder module supplies the FollowingsTimelineFragment subcomponent, which
     * in turn uses the home presenter factory.
     */
    Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory> followingsTimelineFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory> messagingFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory> newPostFragmentSubcomponentFactoryProvider;
  }
}
