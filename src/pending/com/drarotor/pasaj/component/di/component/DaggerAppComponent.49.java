package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.user.UserFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the factories that build the per-screen Dagger subcomponents. Each factory keeps
 * references to its parent graphs and passes them to every subcomponent it creates. A subcomponent
 * can therefore resolve bindings from the application graph and from the enclosing activity graph.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Unlike the other factories, this one has only a private constructor and no public overload
   * taking an extra int. It can be constructed only from code inside DaggerAppComponent, since
   * Java lets an enclosing class reach a nested class's private constructor.
   */
  public static final class FBM_NPF3_NewPostFragmentSubcomponentFactory implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * Both parents are stored as given, without null checks. A null parent would only surface
     * later, when the subcomponent resolves a binding through it.
     */
    private FBM_NPF3_NewPostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Dagger calls this each time a NewPostFragment is injected. The result is a fresh
     * subcomponent bound to that one fragment instance.
     */
    @Override
    public FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent create(
        NewPostFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException for a null fragment. Failing here
      // means a missing instance is reported before any graph is built, rather than deep inside
      // injection.
      Preconditions.checkNotNull(fragment);
      // A new FragmentPresenterBindersModule is made on every call, so module state is never
      // shared between two fragment instances. Passing a shared module here would let one screen's
      // presenters leak into another.
      return new FBM_NPF3_NewPostFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_PDF3_PostDetailsFragmentSubcomponentFactory implements FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The int argument is ignored and only selects this overload. It gives code outside this class
     * a public way in while the two-argument constructor stays private. Any int value gives the
     * same result.
     */
    public FBM_PDF3_PostDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_PDF3_PostDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Each call yields a separate subcomponent, so two PostDetailsFragment instances never share
     * fragment-scoped objects.
     */
    @Override
    public FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent create(
        PostDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_PDF3_PostDetailsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Dialogs use the same fragment-level factory shape as fragments. The InvasionCountDialog gets
   * the call activity graph as its parent.
   */
  public static final class FBM_ICD3_InvasionCountDialogSubcomponentFactory implements FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_ICD3_InvasionCountDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_ICD3_InvasionCountDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent create(
        InvasionCountDialog dialog) {
      // A null dialog fails here with NullPointerException, before the subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new FBM_ICD3_InvasionCountDialogSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), dialog);
    }
  }

  public static final class FBM_MF3_MinerFragmentSubcomponentFactory implements FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_MF3_MinerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_MF3_MinerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent create(
        MinerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_MF3_MinerFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * This factory comes from FragmentBindersModule_CastleFragment but builds a CastleGameFragment
   * subcomponent. The module name and the bound type differ, so search by the type when tracing
   * bindings.
   */
  public static final class FBM_CF3_CastleGameFragmentSubcomponentFactory implements FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_CF3_CastleGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CF3_CastleGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent create(
        CastleGameFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_CF3_CastleGameFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_UF3_UserFragmentSubcomponentFactory implements FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_UF3_UserFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_UF3_UserFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UserFragment.UserFragmentSubcomponent create(UserFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_UF3_UserFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_IF3_InventoryFragmentSubcomponentFactory implements FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_IF3_InventoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_IF3_InventoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent create(
        InventoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_IF3_InventoryFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_PF3_ProfileFragmentSubcomponentFactory implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_PF3_ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_PF3_ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_PF3_ProfileFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_NF3_NotificationsFragmentSubcomponentFactory implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_NF3_NotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_NF3_NotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent create(
        NotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_NF3_NotificationsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_MF3_MessagingFragmentSubcomponentFactory implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_MF3_MessagingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_MF3_MessagingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent create(
        MessagingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_MF3_MessagingFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_EF3_ExploreFragmentSubcomponentFactory implements FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_EF3_ExploreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_EF3_ExploreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent create(
        ExploreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_EF3_ExploreFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * This factory comes from FragmentBindersModule_HomeFragment but binds
   * FollowingsTimelineFragment. Renaming either side must keep the pairing in the module
   * interface.
   */
  public static final class FBM_HF3_FollowingsTimelineFragmentSubcomponentFactory implements FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_HF3_FollowingsTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int i) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_HF3_FollowingsTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent create(
        FollowingsTimelineFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_HF3_FollowingsTimelineFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * This is the activity-level factory. Its subcomponent takes only the application graph as
   * parent, and the fragment factories above then hang off it.
   */
  public static final class CallActivitySubcomponentFactory implements ActivityBindersModule_CallActivity.CallActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    /**
     * As in the fragment factories, the int argument is ignored. It only exposes a public
     * constructor beside the private one.
     */
    public CallActivitySubcomponentFactory(AppComponentImpl appComponentImpl, int i) {
      this(appComponentImpl);
    }

    private CallActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindersModule_CallActivity.CallActivitySubcomponent create(CallActivity activity) {
      // A null activity fails here with NullPointerException, before CallActivitySubcomponentImpl
      // is built.
      Preconditions.checkNotNull(activity);
      // No FragmentPresenterBindersModule is passed at activity level. That module is supplied
      // only when a fragment or dialog subcomponent is created.
      return new CallActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This factory and the battleship one below come from the Testable binder modules. Their parent
   * is the main activity graph, not the call activity graph, so they see main activity bindings
   * only.
   */
  public static final class TFBM_JD2_JackpotDialogSubcomponentFactory implements TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public TFBM_JD2_JackpotDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private TFBM_JD2_JackpotDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent create(
        JackpotDialog dialog) {
      Preconditions.checkNotNull(dialog);
      // A fresh FragmentPresenterBindersModule per dialog keeps presenter bindings separate
      // between JackpotDialog instances.
      return new TFBM_JD2_JackpotDialogSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), dialog);
    }
  }

  public static final class TFBM_BGF2_BattleshipGameFragmentSubcomponentFactory implements TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public TFBM_BGF2_BattleshipGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private TFBM_BGF2_BattleshipGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent create(
        BattleshipGameFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TFBM_BGF2_BattleshipGameFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * The WrongWay leaderboard factories take the main activity graph as parent.
   */
  public static final class FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent create(
        WrongWayLeaderboardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // No FragmentPresenterBindersModule is passed here, unlike the other fragment factories.
      // This subcomponent is built from its parents and the fragment alone, so bindings from that
      // module must come through a parent graph.
      return new FBM_WWLF2_WrongWayLeaderboardFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * The name differs from the factory above only by the "s" in Leaderboards. This one binds
   * WrongWayLeaderboardsFragment, the list screen, while the other binds the single-leaderboard
   * WrongWayLeaderboardFragment.
   */
  public static final class FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentFactory implements FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent create(
        WrongWayLeaderboardsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // As with the single-leaderboard factory, no presenter module is passed. Both WrongWay
      // subcomponents depend only on the application and main activity graphs plus the fragment.
      return new FBM_WWLF2_WrongWayLeaderboardsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }
}
