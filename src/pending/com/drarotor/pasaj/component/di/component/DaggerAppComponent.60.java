package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.user.UserFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Dagger-generated component holding one subcomponent factory per injectable fragment, plus one
 * for IntroActivity. Every fragment factory here is scoped under the IntroActivity subcomponent,
 * so fragments built through them share that activity's bindings rather than getting app-level
 * ones alone.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Factory for the NewStoryFragment subcomponent. It keeps both the app component and the
   * enclosing IntroActivity subcomponent so the created subcomponent can resolve bindings from
   * either parent.
   */
  public static final class FBM_NSF_NewStoryFragmentSubcomponentFactory implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * Private constructor: only code inside DaggerAppComponent can make this factory, which ties
     * each factory instance to exactly one IntroActivity subcomponent.
     */
    private FBM_NSF_NewStoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent create(
        NewStoryFragment fragment) {
      // A null fragment fails here with a NullPointerException before any subcomponent is built,
      // so no half-built graph is ever returned.
      Preconditions.checkNotNull(fragment);
      // A fresh FragmentPresenterBindersModule is made on every call, so presenter bindings are
      // never shared between two fragment instances; each created subcomponent owns its own
      // module.
      return new FBM_NSF_NewStoryFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the NewPostFragment subcomponent; same parent wiring and null check as the other
   * fragment factories in this class.
   */
  public static final class FBM_NPF_NewPostFragmentSubcomponentFactory implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_NPF_NewPostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent create(
        NewPostFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Each call yields a new subcomponent with its own FragmentPresenterBindersModule, so
      // repeated creation for the same fragment never reuses an earlier graph.
      return new FBM_NPF_NewPostFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the PostDetailsFragment subcomponent, parented by the IntroActivity subcomponent.
   */
  public static final class FBM_PDF_PostDetailsFragmentSubcomponentFactory implements FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_PDF_PostDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent create(
        PostDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_PDF_PostDetailsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the InvasionCountDialog subcomponent. It is bound through the fragment binders
   * module and gets the same fragment presenter module as the fragments.
   */
  public static final class FBM_ICD_InvasionCountDialogSubcomponentFactory implements FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_ICD_InvasionCountDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent create(
        InvasionCountDialog dialog) {
      // The argument here is the dialog instance; null is rejected the same way as for fragments.
      Preconditions.checkNotNull(dialog);
      return new FBM_ICD_InvasionCountDialogSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), dialog);
    }
  }

  /**
   * Factory for the MinerFragment subcomponent, parented by the IntroActivity subcomponent.
   */
  public static final class FBM_MF_MinerFragmentSubcomponentFactory implements FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_MF_MinerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent create(MinerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_MF_MinerFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the CastleGameFragment subcomponent. The binding module is
   * FragmentBindersModule_CastleFragment while the fragment type is CastleGameFragment; both names
   * must stay in step with that module's declared subcomponent.
   */
  public static final class FBM_CF_CastleGameFragmentSubcomponentFactory implements FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_CF_CastleGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent create(
        CastleGameFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_CF_CastleGameFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the UserFragment subcomponent, parented by the IntroActivity subcomponent.
   */
  public static final class FBM_UF_UserFragmentSubcomponentFactory implements FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_UF_UserFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UserFragment.UserFragmentSubcomponent create(UserFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_UF_UserFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the InventoryFragment subcomponent, parented by the IntroActivity subcomponent.
   */
  public static final class FBM_IF_InventoryFragmentSubcomponentFactory implements FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_IF_InventoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent create(
        InventoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_IF_InventoryFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the ProfileFragment subcomponent, parented by the IntroActivity subcomponent.
   */
  public static final class FBM_PF_ProfileFragmentSubcomponentFactory implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_PF_ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_PF_ProfileFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the NotificationsFragment subcomponent, parented by the IntroActivity
   * subcomponent.
   */
  public static final class FBM_NF_NotificationsFragmentSubcomponentFactory implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_NF_NotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent create(
        NotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_NF_NotificationsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the MessagingFragment subcomponent. Its name prefix FBM_MF_ matches the
   * MinerFragment factory's, so the two are told apart only by the rest of the class name.
   */
  public static final class FBM_MF_MessagingFragmentSubcomponentFactory implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_MF_MessagingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent create(
        MessagingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_MF_MessagingFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the ExploreFragment subcomponent, parented by the IntroActivity subcomponent.
   */
  public static final class FBM_EF_ExploreFragmentSubcomponentFactory implements FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_EF_ExploreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent create(
        ExploreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_EF_ExploreFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the FollowingsTimelineFragment subcomponent. It is declared in
   * FragmentBindersModule_HomeFragment, so the module name and the fragment type differ here.
   */
  public static final class FBM_HF_FollowingsTimelineFragmentSubcomponentFactory implements FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_HF_FollowingsTimelineFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent create(
        FollowingsTimelineFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_HF_FollowingsTimelineFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for the IntroActivity subcomponent, declared in
   * ActivityBindersModule_LoginRegisterActivity. It holds only the app component because
   * activities sit directly under it, one level above the fragment factories.
   */
  public static final class IntroActivitySubcomponentFactory implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IntroActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent create(
        IntroActivity activity) {
      // A null activity fails here before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      // The activity subcomponent gets no FragmentPresenterBindersModule; that module is supplied
      // only when a fragment subcomponent is created beneath it.
      return new IntroActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }
}
